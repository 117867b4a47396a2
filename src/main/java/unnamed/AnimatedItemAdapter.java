/*
 * Declares a one-method Callback, a field to hold one, and a holder that keeps a single View; it
 * has no behavior of its own.
 */
package unnamed;

import android.view.View;

public class AnimatedItemAdapter {
    public interface Callback {
        void onItemAnimated();
    }

    public Callback callback;

    public static class ItemHolder {
        public View animatedView;
    }
}
