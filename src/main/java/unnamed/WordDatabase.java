package unnamed;

import android.content.Context;

/**
 * The word-search games' words: one table per language, built from assets/wordsearch.sql.
 */
public class WordDatabase extends DatabaseHelper {
    public String language;

    public WordDatabase(Context context) {
        super(context, "wordsearch");
    }
}
