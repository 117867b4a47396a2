package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The dictionary database (words both ways, sentences, phrases, wordbook, history, bookmarks and
 * sort list). It is built from assets/dictionary.sql on first use.
 */
public class DictionaryDatabase extends SQLiteOpenHelper {
    public Context context;
    public SQLiteDatabase database;
    public String tableName = "dicHistoryTbl";
    public String idColumn = "_id";
    public String wordColumn = "word";
    public String meaningColumn = "meaning";
    public String detailColumn = "pos";
    public String categoryColumn = "category";
    public String translationColumn = "meaning";
    public String phraseColumn = "sentence";
    public String imageColumn = "img_location";

    public DictionaryDatabase(Context context) {
        super(context, "dictionary.db", null, 1);
        this.context = context;
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open("dictionary.sql");
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter(";\\s*\n")) {
            while (scanner.hasNext()) {
                String sql = scanner.next().trim();
                if (sql.length() > 0) {
                    db.execSQL(sql);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Bookmarks the word; -1 when it is bookmarked already. */
    public long insert(String word, String meaning) {
        ContentValues values = new ContentValues();
        values.put(wordColumn, word);
        values.put(meaningColumn, meaning);
        return database.insert("dicBookmarkTbl", null, values);
    }
}
