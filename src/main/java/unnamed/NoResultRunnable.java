/*
 * Shows a short toast that no translation was found; as a Runnable it can be posted to the UI
 * thread.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

public class NoResultRunnable implements Runnable {
    public final Activity activity;

    public NoResultRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "No translation found", Toast.LENGTH_SHORT).show();
    }
}
