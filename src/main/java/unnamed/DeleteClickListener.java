/*
 * Reaches the translator activity through the dialog's VoiceTranslatorCallback listener and
 * removes the history item at the dialog's position.
 */
package unnamed;

import android.view.View;

import com.melbeno.eng2talugu.DictionaryData.voicetransltor.Trasltor_MainActivity;

/**
 * The edit dialog's delete button: removes the row from the history.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final EditDialogFragment dialog;

    public DeleteClickListener(EditDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Trasltor_MainActivity activity = ((VoiceTranslatorCallback) dialog.listener).activity;
        activity.history.remove(dialog.position);
        // Sets expandedPosition to -1, a value no row index takes, before the removal is announced
        // to the adapter.
        activity.adapter.expandedPosition = -1;
        activity.adapter.notifyItemRemoved(dialog.position);
        dialog.dismiss();
    }
}
