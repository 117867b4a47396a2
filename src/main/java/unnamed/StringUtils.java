package unnamed;

import java.util.Locale;

/**
 * String helpers shared by the screens' filters and text builders.
 */
public final class StringUtils {
    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    /** Whether text holds the (already lowercase) query, ignoring the text's case. */
    public static boolean contains(String text, String query) {
        return text != null && text.toLowerCase(Locale.getDefault()).contains(query);
    }
}
