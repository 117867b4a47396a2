package unnamed;

/**
 * Returns its single adapter only for an exact raw-type match. Subclasses and supertypes get null,
 * leaving them to other factories.
 */
public final class SingleTypeAdapterFactory
    implements AdapterFactory {

    public final Class rawType;
    public final ValueAdapter typeAdapter;

    public SingleTypeAdapterFactory(Class class1, ValueAdapter typeadapter) {
        rawType = class1;
        typeAdapter = typeadapter;
    }

    @Override
    public final <T> ValueAdapter<T> create(JsonMapper gson, TypeRef<T> typeRef) {
        Class class1 = typeRef.rawType;
        ValueAdapter typeadapter;
        if (class1 == rawType)
            typeadapter = typeAdapter;
        else
            typeadapter = null;
        return typeadapter;
    }

    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("Factory[type=");
        // rawType must be non-null, or toString throws.
        stringbuilder.append(rawType.getName());
        stringbuilder.append(",adapter=");
        stringbuilder.append(typeAdapter);
        stringbuilder.append("]");
        return stringbuilder.toString();
    }
}
