/*
 * Writes the edit dialog's text over the translated text of one history row, refreshes that row
 * and closes the dialog.
 */
package unnamed;

import android.view.View;

import com.melbeno.eng2talugu.DictionaryData.voicetransltor.Trasltor_MainActivity;

/**
 * The edit dialog's save button: stores the edited text as the row's translation.
 */
public class SaveClickListener implements View.OnClickListener {
    public final EditDialogFragment dialog;

    public SaveClickListener(EditDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Assumes the dialog's listener is a VoiceTranslatorCallback; any other listener type
        // throws ClassCastException here.
        Trasltor_MainActivity activity = ((VoiceTranslatorCallback) dialog.listener).activity;
        activity.history.get(dialog.position).translatedText = dialog.editText.getText().toString();
        // Only the edited row is redrawn, and the dialog's position must still index the same
        // entry in history.
        activity.adapter.notifyItemChanged(dialog.position);
        dialog.dismiss();
    }
}
