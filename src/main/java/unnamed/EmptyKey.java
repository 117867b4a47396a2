/*
 * Stateless JSON element singleton. deepCopy hands back the shared INSTANCE, and every EmptyKey
 * equals every other EmptyKey and shares one hash code.
 */
package unnamed;

import com.google.gson.JsonElement;

public final class EmptyKey extends JsonElement {

    public static final EmptyKey INSTANCE = new EmptyKey();

    @Deprecated
    public EmptyKey() {
    }

    @Override
    public EmptyKey deepCopy() {
        return INSTANCE;
    }

    @Override
    public boolean equals(Object object) {
        return this == object || object instanceof EmptyKey;
    }

    @Override
    public int hashCode() {
        return EmptyKey.class.hashCode();
    }

}
