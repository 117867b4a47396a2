package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the database the caller names; on first use it is built from the asset
 * of the same name plus ".sql". The subject, idiom, dictionary and word-search databases use it.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public final Context context;
    public final String name;
    public SQLiteDatabase database;
    public String tableName;

    public DatabaseHelper(Context context, String name) {
        super(context, name, null, 1);
        this.context = context;
        this.name = name;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            InputStream in = context.getAssets().open(name + ".sql");
            String sql = IoUtils.readString(in);
            in.close();
            for (String statement : sql.split(";\\s*\n")) {
                if (statement.trim().length() > 0) {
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
