package unnamed;

import java.io.IOException;

public class FloatTypeAdapter extends ga1
{
	public FloatTypeAdapter(final GsonFactory gson) {
	}
	
	@Override
	public Object a(final ec1 in) throws hc1 {
		if (in.h0() == fc1.NULL) {
			in.d0();
			return null;
		}
		return (float)in.W();
	}
	
	@Override
	public void b(final gc1 out, final Object value) throws IOException {
		final Number number = (Number)value;
		if (number == null) {
			out.H();
			return;
		}
		GsonFactory.checkValidFloat(number.floatValue());
		out.a0(number);
	}
}
