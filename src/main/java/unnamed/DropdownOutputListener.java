/*
 * Applies a choice from the output-language dropdown in the same steps as the input listener:
 * label, name, static output code and the index saved to preferences.
 */
package unnamed;

import com.melbeno.eng2talugu.DictionaryData.voicetransltor.Trasltor_MainActivity;

/**
 * Makes the language picked in the output dropdown the translator's output language.
 */
public class DropdownOutputListener implements SearchableDropdown.OnSelectListener {
    public final Trasltor_MainActivity activity;

    public DropdownOutputListener(Trasltor_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String item, int position) {
        activity.outputLanguageView.setText(item);
        activity.outputLanguageName = item;
        // The position is an index into the dropdown's full list, so this lookup needs that list
        // to stay in the same order as languages.
        Trasltor_MainActivity.outputCode = activity.languages.get(position).getCode();
        AdConfig.saveOutputLanguage(activity.getApplicationContext(), position);
    }
}
