/*
 * Holds static state shared across screens for the whole process. getString reads the values map
 * and falls back to the caller's default when the map has no entry. The preference helpers read
 * and write the app's default SharedPreferences. OpenQuizListener fills questions and level just
 * before starting the quiz screen.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's static settings: remote values (empty at start, so each caller's default applies),
 * preference lookups and the quiz state.
 */
public class AdConfig {
    public static final Map<String, String> values = new HashMap<>();

    public static ArrayList<QuizItem> questions = new ArrayList<>();
    public static int questionCount = 20;
    public static int level = 1;
    public static int timeLimitMinutes = 10;

    public static String getString(String key, String defaultValue) {
        String value = values.get(key);
        // A key that is mapped to null also gives the default.
        return value != null ? value : defaultValue;
    }

    public static String getStringFromPrefs(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void saveInputLanguage(Context context, int index) {
        // apply() writes in the background, so the call returns before the value reaches disk.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("input_language", index).apply();
    }

    public static void saveOutputLanguage(Context context, int index) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("output_language", index).apply();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
