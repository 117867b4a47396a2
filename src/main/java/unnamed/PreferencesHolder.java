package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The privacy screen's stored answer ("ABC" once the policy is accepted).
 */
public class PreferencesHolder {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PreferencesHolder(Context context) {
        preferences = context.getSharedPreferences("privacy_policy", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
