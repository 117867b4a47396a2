package unnamed;

public final class EmptyKey extends JsonValue {

    public static final EmptyKey INSTANCE = new EmptyKey();

    @Deprecated
    public EmptyKey() {
    }

    /**
     * Every EmptyKey instance equals every other and shares one class-based hash.
     */
    @Override
    public boolean equals(Object object) {
        return this == object || object instanceof EmptyKey;
    }

    @Override
    public int hashCode() {
        return EmptyKey.class.hashCode();
    }

}
