/*
 * Gson adapter that reads JSON numbers as floats and writes any Number, mapping JSON null to Java
 * null in both directions.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FloatTypeAdapter extends TypeAdapter
{
	public FloatTypeAdapter(final Gson gson) {
	}
	
	@Override
	public Object read(final JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		// The double is narrowed to float, so 0.1 becomes 0.1f and values beyond float range
		// become infinity.
		return (float)in.nextDouble();
	}
	
	@Override
	public void write(final JsonWriter out, final Object value) throws IOException {
		final Number number = (Number)value;
		if (number == null) {
			out.nullValue();
			return;
		}
		GsonFactory.checkValidFloat(number.floatValue());
		// The value is checked in its float form but written as the original Number.
		out.value(number);
	}
}
