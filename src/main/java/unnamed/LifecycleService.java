/*
 * Service that acts as its own lifecycle owner. Each platform callback forwards a matching
 * Lifecycle event to one tracker, which observers read through getLifecycle. onCreate dispatches
 * before calling super. onBind and onStart both dispatch ON_START, and onDestroy dispatches
 * ON_STOP and then ON_DESTROY before calling super.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class LifecycleService extends Service implements LifecycleOwner {
    public final ServiceLifecycleTracker lifecycleRegistry = new ServiceLifecycleTracker(this);

    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry.lifecycle;
    }

    @Override
    public IBinder onBind(Intent intent) {
        this.lifecycleRegistry.dispatch(Lifecycle.Event.ON_START);
        return null;
    }

    @Override
    public void onCreate() {
        this.lifecycleRegistry.dispatch(Lifecycle.Event.ON_CREATE);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // ON_STOP goes out before ON_DESTROY so observers see the state step down in order.
        this.lifecycleRegistry.dispatch(Lifecycle.Event.ON_STOP);
        this.lifecycleRegistry.dispatch(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        this.lifecycleRegistry.dispatch(Lifecycle.Event.ON_START);
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The platform's default onStartCommand calls onStart, which is where ON_START is
        // dispatched for started services.
        return super.onStartCommand(intent, flags, startId);
    }
}
