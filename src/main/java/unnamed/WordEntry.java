package unnamed;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * One row of a word list: a subject dictionary's or idiom's word and meaning, or a translator
 * history row (its texts, languages, flags and the target language's code).
 */
public class WordEntry implements Serializable {
    public String id;
    public String word;
    public String meaning;
    public String sourceText;
    public String translatedText;
    public String sourceLanguage;
    public String targetLanguage;
    public transient Drawable sourceFlag;
    public transient Drawable targetFlag;
    public String targetCode;
}
