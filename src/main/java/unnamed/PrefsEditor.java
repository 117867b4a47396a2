package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored flags and choices, in the "mypreferences" file shared by the screens.
 */
public class PrefsEditor {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PrefsEditor(Context context) {
        preferences = context.getSharedPreferences("mypreferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void setFlag(boolean flag) {
        editor.putBoolean("tf", flag);
        editor.commit();
    }

    /** True while English → Telugu is the dictionary's direction. */
    public boolean getDicOpenFlag() {
        return preferences.getBoolean("dictionary", true);
    }

    public boolean getOpenFlag() {
        return preferences.getBoolean("openTf", false);
    }

    public boolean getAdFlag() {
        return preferences.getBoolean("adTf", false);
    }

    public String getCategory() {
        return preferences.getString("category", "");
    }

    /** A stored flag; nothing in the app sets it. */
    public boolean isPremium() {
        return preferences.getBoolean("premium", false);
    }
}
