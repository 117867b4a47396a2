/*
 * Starts a translation from the input box's keyboard action key, with no other handler needed on
 * the edit field.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.melbeno.eng2talugu.DictionaryData.voicetransltor.Trasltor_MainActivity;

/**
 * The keyboard's action key on the input box translates it.
 */
public class InputEditorActionListener implements TextView.OnEditorActionListener {
    public final Trasltor_MainActivity activity;

    public InputEditorActionListener(Trasltor_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every action id and key event translates, and returning true marks the action as
        // consumed.
        activity.translate();
        return true;
    }
}
