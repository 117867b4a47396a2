package unnamed;

import android.content.ContentValues;
import android.content.Context;

/**
 * The dictionary database (words both ways, sentences, phrases, wordbook, history, bookmarks and
 * sort list). It is built from assets/dictionary.sql on first use.
 */
public class DictionaryDatabase extends DatabaseHelper {
    public String idColumn = "_id";
    public String wordColumn = "word";
    public String meaningColumn = "meaning";
    public String detailColumn = "pos";
    public String categoryColumn = "category";
    public String translationColumn = "meaning";
    public String phraseColumn = "sentence";
    public String imageColumn = "img_location";

    public DictionaryDatabase(Context context) {
        super(context, "dictionary");
        tableName = "dicHistoryTbl";
        database = getWritableDatabase();
    }

    /** Bookmarks the word; -1 when it is bookmarked already. */
    public long insert(String word, String meaning) {
        ContentValues values = new ContentValues();
        values.put(wordColumn, word);
        values.put(meaningColumn, meaning);
        return database.insert("dicBookmarkTbl", null, values);
    }
}
