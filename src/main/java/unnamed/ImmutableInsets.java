/*
 * Immutable left, top, right and bottom inset value. It offers a shared all-zero EMPTY instance,
 * value-based equality and hashing, and conversion to platform Insets.
 */
package unnamed;

public final class ImmutableInsets {

    public static final ImmutableInsets EMPTY = new ImmutableInsets(0, 0, 0, 0);
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    /**
     * The parameters map to left, top, right and bottom in that order, which differs from the
     * field declaration order.
     */
    public ImmutableInsets(int i, int j, int k, int l) {
        left = i;
        top = j;
        right = k;
        bottom = l;
    }

    /**
     * All-zero input returns the shared EMPTY instead of allocating. Equality is still by value,
     * so new ImmutableInsets(0, 0, 0, 0) equals EMPTY.
     */
    public static ImmutableInsets of(int i, int j, int k, int l) {
        if (i != 0 || j != 0 || k != 0 || l != 0) {
            return new ImmutableInsets(i, j, k, l);
        } else {
            return EMPTY;
        }
    }

    /**
     * android.graphics.Insets exists only from API level 29, so this call needs that level at
     * runtime.
     */
    public android.graphics.Insets toPlatformInsets() {
        return android.graphics.Insets.of(left, top, right, bottom);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ImmutableInsets other = (ImmutableInsets) obj;
        return bottom == other.bottom && left == other.left && right == other.right && top == other.top;
    }

    public int hashCode() {
        // Example: left 1, top 2, right 3, bottom 4 gives ((1*31+2)*31+3)*31+4 = 31810.
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }

    public String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("Insets{left=");
        stringbuilder.append(left);
        stringbuilder.append(", top=");
        stringbuilder.append(top);
        stringbuilder.append(", right=");
        stringbuilder.append(right);
        stringbuilder.append(", bottom=");
        stringbuilder.append(bottom);
        stringbuilder.append('}');
        return stringbuilder.toString();
    }
}
