package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The quit dialog's Yes button: leaves the quiz.
 */
public class ConfirmQuitListener implements View.OnClickListener {
    public final Activity activity;

    public ConfirmQuitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
