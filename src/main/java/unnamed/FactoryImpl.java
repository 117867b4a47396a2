package unnamed;

public class FactoryImpl implements Factory
{
	public FactoryImpl(final ConstructorRegistry registry) {
	}
	
	@Override
	public Object create() {
		return new ConstructedMap<>();
	}
}
