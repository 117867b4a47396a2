/*
 * Gson object constructor that ignores the registry passed in and returns a new, empty
 * LinkedTreeMap on every construct call.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

public class FactoryImpl implements ObjectConstructor
{
	public FactoryImpl(final ConstructorConstructor registry) {
	}
	
	@Override
	public Object construct() {
		return new LinkedTreeMap<>();
	}
}
