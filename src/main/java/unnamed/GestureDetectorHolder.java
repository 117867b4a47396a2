/*
 * Builds an Android GestureDetector from the given context, listener and handler and exposes it
 * only as a GestureDetectorDelegate. That interface has no methods, so the detector can be reached
 * only through the implementation's field.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;

public final class GestureDetectorHolder {
	public final GestureDetectorDelegate delegate;

	public GestureDetectorHolder(Context context, GestureDetector.OnGestureListener listener, Handler handler) {
		delegate = new GestureDetectorDelegateImpl(context, listener, handler);
	}

	public static class GestureDetectorDelegateImpl implements GestureDetectorDelegate {
		public final GestureDetector detector;

		public GestureDetectorDelegateImpl(Context context, GestureDetector.OnGestureListener listener, Handler handler) {
			detector = new GestureDetector(context, listener, handler);
		}
	}

	public interface GestureDetectorDelegate {
	}
}
