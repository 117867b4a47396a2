/*
 * Dismisses whichever dialog sends the click rather than a stored one, so a single instance can
 * serve buttons of several dialogs.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the dialog its button belongs to.
 */
public class CloseDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public CloseDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
