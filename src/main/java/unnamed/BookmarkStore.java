/*
 * Database helper built on DictionaryDatabase's inherited database handle. It writes lookup
 * history and sort-list rows and runs LIKE searches over the phrase and sentence tables. Table and
 * column names live in public mutable fields that the methods read at call time, while the phrase
 * and sort-list table names are literals. Each search opens a cursor, copies every row into a
 * WordEntry2 and closes the cursor before returning, so callers receive plain lists.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Comparator;

public class BookmarkStore extends DictionaryDatabase {


    /**
     * Changing any of these public name fields changes the table or column every later call in
     * this class reads or writes.
     */
    public String bookmarkTable = "dicBookmarkTbl";
    public String idColumn = "_id";
    public String wordColumn = "word";
    public String meaningColumn = "meaning";
    public String posColumn = "pos";
    public String categoryColumn = "category";
    public String categoryTwoColumn = "category_two";
    public String sentenceColumn = "sentence";
    public String scientificNameColumn = "scientific_name";
    public String imageLocationColumn = "img_location";
    public String hasImageColumn = "have_image";
    public String searchTagColumn = "search_tag";


    public String sentenceCopyColumn = "sentence";

    //Dic history table
    public String historyTable = "dicHistoryTbl";
    //Sentence table
    public String sentenceTable = "senTbl";
    public String teluguTable = "teluguTbl";
    public String englishTable = "engTbl";

    /**
     * Orders strings shortest first, and strings of equal length compare as 0. A null argument
     * throws NullPointerException because length() is called on it.
     */
    public class LengthComparator implements Comparator<String> {
        @Override
        public int compare(String o1, String o2) {
            return Integer.compare(o1.length(), o2.length());
        }
    }

    public BookmarkStore(Context context) {
        super(context);

    }

    /**
     * The row is inserted without first looking for an existing one, so saving the same entry
     * twice adds two history rows unless the table's schema rejects duplicates.
     */
    public void insertHistory(WordEntry3 wordDot) {

        ContentValues values = new ContentValues();
        values.put(wordColumn, wordDot.word);
        values.put(meaningColumn, wordDot.meaning);
        values.put(posColumn, wordDot.pos);
        database.insert(historyTable, null, values);
    }
    /**
     * The category is stored as a single space rather than left empty. The return value is
     * whatever database.insert reports for the new row.
     */
    public long insertSortEntry(String meaning, String sentence) {

        ContentValues values = new ContentValues();
        values.put(categoryColumn, " ");
        values.put(sentenceColumn, sentence);
        values.put(meaningColumn, meaning);
        return database.insert("sortlistTbl", null, values);
    }

    //Searching sentences
    public ArrayList<WordEntry2> searchPhrases(String word1, String word2) {
        ArrayList<WordEntry2> words = new ArrayList<>();
        String[] cols = {idColumn, categoryColumn, sentenceColumn, meaningColumn};

        // The pattern wraps word1 in spaces, so it matches only a word with a space on both sides.
        // For word1 "go", "let us go home" matches but "go home" does not. At most 5 rows come
        // back, ordered by sentence text descending.
        Cursor cursor = database.query("phrTbl", cols, sentenceColumn + " LIKE?", new String[]{"% " + word1 + " %"}, null, null, sentenceColumn + " DESC", "5");

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    words.add(new WordEntry2(cursor.getInt(cursor.getColumnIndexOrThrow(idColumn)), cursor.getString(cursor.getColumnIndexOrThrow(categoryColumn)), cursor.getString(cursor.getColumnIndexOrThrow(sentenceColumn)), cursor.getString(cursor.getColumnIndexOrThrow(meaningColumn))));
                } while (cursor.moveToNext());
            }
        } else {
            // Runs only when the first query found no rows. It widens the search to sentences
            // containing word1 or meanings containing word2, highest id first, still limited to 5
            // rows.
            Cursor cursor1 = database.query("phrTbl", cols, sentenceColumn + " LIKE? OR " + meaningColumn + " LIKE?", new String[]{"% " + word1 + " %", "% " + word2 + " %"}, null, null, idColumn + " DESC", "5");
            if (cursor1.getCount() > 0) {
                if (cursor1.moveToFirst()) {
                    do {
                        words.add(new WordEntry2(cursor1.getInt(cursor.getColumnIndexOrThrow(idColumn)), cursor1.getString(cursor.getColumnIndexOrThrow(categoryColumn)), cursor1.getString(cursor.getColumnIndexOrThrow(sentenceColumn)), cursor1.getString(cursor.getColumnIndexOrThrow(meaningColumn))));
                    } while (cursor1.moveToNext());
                }
            }
            cursor1.close();
        }
        cursor.close();
        return words;
    }

    /**
     * Returns up to 5 sentences containing word as a spaced inner word, lowest id first. The
     * meaning is left empty, as the sentences have no translation.
     */
    public ArrayList<WordEntry2> searchSentences(String word) {
        ArrayList<WordEntry2> words = new ArrayList<>();
        String[] cols = {idColumn, wordColumn, posColumn, sentenceColumn};

        Cursor cursor = database.query(sentenceTable, cols, sentenceColumn + " LIKE?", new String[]{"% " + word + " %"}, null, null, idColumn + " ASC", "5");

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    // The pos column fills the second WordEntry2 slot, the same slot searchPhrases
                    // fills with category.
                    words.add(new WordEntry2(cursor.getInt(cursor.getColumnIndexOrThrow(idColumn)), cursor.getString(cursor.getColumnIndexOrThrow(posColumn)), cursor.getString(cursor.getColumnIndexOrThrow(sentenceColumn)), ""));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return words;
    }

}
