package unnamed;

/**
 * One row of the dictionary's history: the word, its meaning and its part of speech.
 */
public class WordEntry3 {
    public int id;
    public String word;
    public String meaning;
    public String pos;

    public WordEntry3(int id, String word, String meaning, String pos) {
        this.id = id;
        this.word = word;
        this.meaning = meaning;
        this.pos = pos;
    }
}
