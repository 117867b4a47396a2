package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The quit dialog's Cancel button: closes the dialog and stays in the quiz.
 */
public class CancelQuitListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public CancelQuitListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
