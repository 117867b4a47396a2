/*
 * Click handler that shares the translated text of the history entry at the dialog's position,
 * then closes the dialog if it still has one.
 */
package unnamed;

import android.view.View;

import com.melbeno.eng2talugu.DictionaryData.voicetransltor.Trasltor_MainActivity;

public class CopyItemClickListener implements View.OnClickListener {

    public final EditDialogFragment dialog;

    public CopyItemClickListener(EditDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Casts the dialog's listener to VoiceTranslatorCallback, so any other listener type
        // throws ClassCastException here.
        Trasltor_MainActivity activity = ((VoiceTranslatorCallback) dialog.listener).activity;
        activity.responseParser.shareText(activity.history.get(dialog.position).translatedText);
        // getDialog() can return null, and this check avoids dismissing a missing dialog.
        if (dialog.getDialog() != null) {
            dialog.getDialog().dismiss();
        }
    }

}
