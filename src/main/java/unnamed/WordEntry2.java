/*
 * Holds one database row in public fields. Four constructors take 3, 4, 5 and 6 arguments, and
 * each sets the id plus a different subset of the text fields. Any field a constructor does not
 * set stays null, so a reader may use only the fields of the shape that built the row.
 */
package unnamed;

/**
 * One row of the dictionary database's sentence, phrase, wordbook and category tables.
 */
public class WordEntry2 {
    public int id;
    public String category;
    public String sentence;
    public String meaning;
    public String word;
    public String translation;
    public String detail;
    public String image;
    public String categoryTwo;
    public String searchTag;
    public String hasImage;

    public WordEntry2(int id, String word, String meaning) {
        this.id = id;
        this.word = word;
        this.meaning = meaning;
    }

    public WordEntry2(int id, String category, String sentence, String meaning) {
        this.id = id;
        this.category = category;
        this.sentence = sentence;
        this.meaning = meaning;
    }

    public WordEntry2(int id, String word, String translation, String detail, String image) {
        this.id = id;
        this.word = word;
        this.translation = translation;
        this.detail = detail;
        this.image = image;
    }

    /**
     * hasImage and searchTag are stored as the given strings; nothing here parses or checks them.
     */
    public WordEntry2(int id, String category, String categoryTwo, String image, String searchTag, String hasImage) {
        this.id = id;
        this.category = category;
        this.categoryTwo = categoryTwo;
        this.image = image;
        this.searchTag = searchTag;
        this.hasImage = hasImage;
    }
}
