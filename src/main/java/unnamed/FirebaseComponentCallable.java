/*
 * Callable that, on each call, asks the stored ComponentProvider for the component under the
 * "firebase" key and returns it unchanged.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class FirebaseComponentCallable implements Callable
{
	public final ComponentProvider provider;
	
	public FirebaseComponentCallable(final ComponentProvider provider) {
		this.provider = provider;
	}
	
	@Override
	public final Object call() {
		return this.provider.get("firebase");
	}
}
