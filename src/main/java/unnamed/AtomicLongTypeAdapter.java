/*
 * Converts AtomicLong values to and from JSON through Gson by wrapping a Number adapter. Reading
 * truncates the parsed Number to a long inside a new AtomicLong, and writing emits the current
 * long value through the same delegate.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

public final class AtomicLongTypeAdapter extends TypeAdapter<AtomicLong> {
    public final TypeAdapter<Number> delegate;

    public AtomicLongTypeAdapter(TypeAdapter<Number> delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public AtomicLong read(JsonReader in) throws IOException {
        final Number value = delegate.read(in);
        return new AtomicLong(value.longValue());
    }

    @Override
    public void write(JsonWriter out, AtomicLong value) throws IOException {
        delegate.write(out, value.get());
    }
}
