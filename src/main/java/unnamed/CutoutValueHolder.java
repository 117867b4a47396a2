/*
 * Wraps one value with value-based equality, hashing and a DisplayCutoutCompat{...} string form,
 * so two holders are equal exactly when their wrapped values are.
 */
package unnamed;

import java.util.Objects;

public final class CutoutValueHolder
{
	public final Object value;
	
	
	public CutoutValueHolder(final Object value) {
		this.value = value;
	}
	
	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o != null) {
			final Class<?> otherClass = o.getClass();
			// The class must match exactly, so a subclass instance never equals a holder, and two
			// holders that both wrap null count as equal.
			if (CutoutValueHolder.class == otherClass) {
				final CutoutValueHolder that = (CutoutValueHolder)o;
				return Objects.equals(this.value, that.value);
			}
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return (value == null) ? 0 : value.hashCode();
	}
	
	@Override
	public String toString() {
		final StringBuilder sb = StringUtils.builderOf("DisplayCutoutCompat{");
		sb.append(this.value);
		sb.append("}");
		return sb.toString();
	}
}
