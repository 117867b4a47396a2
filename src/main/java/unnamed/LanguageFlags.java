package unnamed;

import com.melbeno.eng2talugu.R;

import java.util.Arrays;

/**
 * The flag of each language in res/raw/languages.json, by the same index; one placeholder serves all.
 */
public class LanguageFlags {
    public static final int[] flags = new int[64];

    static {
        Arrays.fill(flags, R.drawable.flag_placeholder);
    }
}
