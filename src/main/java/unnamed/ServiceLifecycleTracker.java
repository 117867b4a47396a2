/*
 * Holds a LifecycleRegistry for the given owner and passes lifecycle events to it, so lifecycle
 * observers can follow the owner's state.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class ServiceLifecycleTracker {
    public final LifecycleRegistry lifecycle;

    public ServiceLifecycleTracker(LifecycleOwner owner) {
        lifecycle = new LifecycleRegistry(owner);
    }

    public void dispatch(Lifecycle.Event event) {
        // Events should come in lifecycle order; the registry moves its state and notifies its
        // observers on each one.
        lifecycle.handleLifecycleEvent(event);
    }
}
