package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The word-search games' words: one table per language, built from assets/wordsearch.sql.
 */
public class WordDatabase extends SQLiteOpenHelper {
    public SQLiteDatabase database;
    public String tableName;
    public String language;
    public final Context context;

    public WordDatabase(Context context) {
        super(context, "wordsearch.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open("wordsearch.sql")) {
            for (String statement : new Scanner(in, "UTF-8").useDelimiter("\\A").next().split(";")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
