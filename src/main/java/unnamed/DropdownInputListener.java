/*
 * Applies a choice from the input-language dropdown to the translator: the label, the stored name
 * and the static input code that the speech listeners read, and it saves the chosen index to
 * preferences.
 */
package unnamed;

import com.melbeno.eng2talugu.DictionaryData.voicetransltor.Trasltor_MainActivity;

/**
 * Makes the language picked in the input dropdown the translator's input language.
 */
public class DropdownInputListener implements SearchableDropdown.OnSelectListener {
    public final Trasltor_MainActivity activity;

    public DropdownInputListener(Trasltor_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String item, int position) {
        activity.inputLanguageView.setText(item);
        activity.inputLanguageName = item;
        // The position must index the full language list, which holds because SearchableDropdown
        // reports indexes from its full item list and not from the filtered one.
        Trasltor_MainActivity.inputCode = activity.languages.get(position).getCode();
        AdConfig.saveInputLanguage(activity.getApplicationContext(), position);
    }
}
