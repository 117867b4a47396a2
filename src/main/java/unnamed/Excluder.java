/*
 * Gson type adapter factory that excludes whole classes from serialization, deserialization, or
 * both. A class is excluded in both directions if it is anonymous or local and not an enum. It is
 * excluded in one direction if any strategy in that direction's list skips it, and both lists
 * start empty. create returns null for classes excluded in neither direction, so Gson uses other
 * factories. Otherwise it returns an adapter that blanks the excluded direction and delegates the
 * other.
 */
package unnamed;

import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class Excluder
    implements TypeAdapterFactory, Cloneable {

    public static final Excluder DEFAULT = new Excluder();
    public List<ExclusionStrategy> deserializationStrategies;
    public List<ExclusionStrategy> serializationStrategies;

    public Excluder() {
        serializationStrategies = Collections.emptyList();
        deserializationStrategies = Collections.emptyList();
    }

    public final boolean isAnonymousOrLocal(Class<?> clazz) {
        // Enum constants with bodies are anonymous subclasses of their enum, so the Enum check
        // comes first to keep those constants from being excluded.
        return !Enum.class.isAssignableFrom(clazz) && (clazz.isAnonymousClass() || clazz.isLocalClass());
    }

    @Override
    public final Object clone() {
        // super.clone is shallow, so a clone shares both strategy lists with the original until
        // one of its fields is reassigned.
        try {
            return (Excluder) super.clone();
        }
        catch (CloneNotSupportedException e) {
            // Unreachable in practice, since the class implements Cloneable and super.clone
            // therefore cannot throw.
            throw new AssertionError(e);
        }
    }

    @Override
    public final <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeRef) {
        Class<? super T> clazz = typeRef.getRawType();
        final boolean skipSerialize = isExcluded(clazz, true);
        final boolean skipDeserialize = isExcluded(clazz, false);
        if (skipSerialize || skipDeserialize) {
            return new TypeAdapter<T>() {

                // Filled on first use by getDelegateAdapter, which skips this factory so the
                // lookup does not return this same adapter. Later calls reuse the cached delegate.
                public TypeAdapter<T> delegate;

                @Override
                public void write(JsonWriter jsonwriter, T obj) throws IOException {
                    if (skipSerialize) {
                        // An excluded value is written as JSON null rather than omitted.
                        jsonwriter.nullValue();
                        return;
                    }
                    TypeAdapter typeadapter = delegate;
                    if (typeadapter == null) {
                        typeadapter = gson.getDelegateAdapter(Excluder.this, typeRef);
                        delegate = typeadapter;
                    }
                    typeadapter.write(jsonwriter, obj);
                }

                
                @Override
                public T read(JsonReader jsonreader) throws IOException {
                    if (skipDeserialize) {
                        // skipValue consumes the whole value, including any nested object or
                        // array, which leaves the reader at the next token. The result reads as
                        // null.
                        jsonreader.skipValue();
                        return null;
                    }
                    TypeAdapter typeadapter = delegate;
                    if (typeadapter == null) {
                        typeadapter = gson.getDelegateAdapter(Excluder.this, typeRef);
                        delegate = typeadapter;
                    }
                    return (T) typeadapter.read(jsonreader);
                }
            };
        } else {
            return null;
        }
    }

    /**
     * The serialize flag picks which strategy list to check, and the first strategy that skips the
     * class ends the loop. With both lists empty, only anonymous or local non-enum classes are
     * excluded.
     */
    public final boolean isExcluded(Class<?> clazz, boolean serialize) {
        if (isAnonymousOrLocal(clazz)) {
            return true;
        }
        List<ExclusionStrategy> list;
        if (serialize) {
            list = serializationStrategies;
        } else {
            list = deserializationStrategies;
        }
        for (ExclusionStrategy rule : list) {
            if (rule.shouldSkipClass(clazz)) {
                return true;
            }
        }
        return false;
    }
}
