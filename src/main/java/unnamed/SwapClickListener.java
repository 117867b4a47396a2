/*
 * Swaps the translator's input and output languages: the names, the static codes read by the
 * speech buttons and the labels. It then saves both new positions to preferences.
 */
package unnamed;

import android.view.View;

import com.melbeno.eng2talugu.DictionaryData.voicetransltor.Trasltor_MainActivity;

/**
 * Swaps the translator's input and output languages.
 */
public class SwapClickListener implements View.OnClickListener {
    public final Trasltor_MainActivity activity;

    public SwapClickListener(Trasltor_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each pair needs a temporary value, or the second assignment would copy back the value it
        // just overwrote.
        String name = activity.inputLanguageName;
        activity.inputLanguageName = activity.outputLanguageName;
        activity.outputLanguageName = name;
        // The codes are static, so the swap takes effect for every reader at once, including the
        // speech recognizer buttons.
        String code = Trasltor_MainActivity.inputCode;
        Trasltor_MainActivity.inputCode = Trasltor_MainActivity.outputCode;
        Trasltor_MainActivity.outputCode = code;
        activity.inputLanguageView.setText(activity.inputLanguageName);
        activity.outputLanguageView.setText(activity.outputLanguageName);
        // The saved positions are found by name in languageNames, so they stay correct only while
        // that list matches the one the dropdowns index; a name that is not there saves -1.
        AdConfig.saveInputLanguage(activity.getApplicationContext(), activity.languageNames.indexOf(activity.inputLanguageName));
        AdConfig.saveOutputLanguage(activity.getApplicationContext(), activity.languageNames.indexOf(activity.outputLanguageName));
    }
}
