/*
 * Gson factory that hands out one fixed adapter for exactly one raw class and returns null for
 * every other type. Subclasses get null too, because raw types are compared with ==.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class SingleTypeAdapterFactory
    implements TypeAdapterFactory {

    public final Class rawType;
    public final TypeAdapter typeAdapter;

    public SingleTypeAdapterFactory(Class rawType, TypeAdapter typeAdapter) {
        this.rawType = rawType;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeRef) {
        // Returning null lets Gson move on to its next factory. The stored raw adapter is returned
        // unchecked as TypeAdapter<T>.
        return typeRef.getRawType() == rawType ? typeAdapter : null;
    }

    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("Factory[type=");
        stringbuilder.append(rawType.getName());
        stringbuilder.append(",adapter=");
        stringbuilder.append(typeAdapter);
        stringbuilder.append("]");
        return stringbuilder.toString();
    }
}
