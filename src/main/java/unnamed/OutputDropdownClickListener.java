/*
 * Opens the output-language picker on a tap; showDialog builds a new dialog and resets its filter
 * each time it runs.
 */
package unnamed;

import android.view.View;

import com.melbeno.eng2talugu.DictionaryData.voicetransltor.Trasltor_MainActivity;

public class OutputDropdownClickListener implements View.OnClickListener {
    public final Trasltor_MainActivity activity;

    public OutputDropdownClickListener(Trasltor_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.outputDropdown.showDialog();
    }
}
