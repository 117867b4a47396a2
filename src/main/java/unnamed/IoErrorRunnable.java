/*
 * Shows a short toast that the translation server could not be reached; as a Runnable it can be
 * handed to the UI thread from network code.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

public class IoErrorRunnable implements Runnable {
    public final Activity activity;

    public IoErrorRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "Could not reach the translation server", Toast.LENGTH_SHORT).show();
    }
}
