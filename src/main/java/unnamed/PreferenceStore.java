/*
 * Opens the private "NOTIFICATION" preferences file and holds one editor for it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The "NOTIFICATION" preferences that the daily reminder reads.
 */
public class PreferenceStore {
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        sharedPreferences = context.getSharedPreferences("NOTIFICATION", Context.MODE_PRIVATE);
        // A single editor is reused; nothing it writes is stored until commit or apply is called
        // on it.
        editor = sharedPreferences.edit();
    }
}
