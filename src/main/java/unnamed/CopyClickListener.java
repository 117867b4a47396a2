/*
 * Copies the dialog's text as plain text labelled "Copied Text", shows a short toast, then
 * dismisses. It reaches Trasltor_MainActivity by casting dialog.listener to
 * VoiceTranslatorCallback, so it only works for a dialog whose listener is that callback.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;
import android.view.View;

import com.melbeno.eng2talugu.DictionaryData.voicetransltor.Trasltor_MainActivity;

/**
 * The edit dialog's copy button: puts the dialog's text on the clipboard.
 */
public class CopyClickListener implements View.OnClickListener {
    public final EditDialogFragment dialog;

    public CopyClickListener(EditDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Trasltor_MainActivity activity = ((VoiceTranslatorCallback) dialog.listener).activity;
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("Copied Text", dialog.editText.getText().toString()));
        Toast.makeText(activity, "Text copied", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
