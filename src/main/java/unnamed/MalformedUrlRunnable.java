/*
 * Shows a short toast that the translation address is not valid; as a Runnable it can be posted to
 * the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

public class MalformedUrlRunnable implements Runnable {
    public final Activity activity;

    public MalformedUrlRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "The translation address is not valid", Toast.LENGTH_SHORT).show();
    }
}
