package unnamed;

import java.io.Serializable;

/**
 * One row of a word list: a subject dictionary's or idiom's word and meaning.
 */
public class WordEntry implements Serializable {
    public String id;
    public String word;
    public String meaning;
}
