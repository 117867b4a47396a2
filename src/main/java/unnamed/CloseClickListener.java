/*
 * Dismisses the EditDialogFragment it was built with and changes nothing else; the copy and delete
 * buttons also dismiss it, but only after their work.
 */
package unnamed;

import android.view.View;

/**
 * The edit dialog's close button.
 */
public class CloseClickListener implements View.OnClickListener {
    public final EditDialogFragment dialog;

    public CloseClickListener(EditDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
