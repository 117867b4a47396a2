/*
 * Runs the activity's translate step when the translate button is tapped, just as the keyboard
 * action key does.
 */
package unnamed;

import android.view.View;

import com.melbeno.eng2talugu.DictionaryData.voicetransltor.Trasltor_MainActivity;

public class TranslateClickListener implements View.OnClickListener {
    public final Trasltor_MainActivity activity;

    public TranslateClickListener(Trasltor_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.translate();
    }
}
