package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.ArrayList;

public class FontsLoader {
    public static final BoundedCache<String, Typeface> typefaceCache = new BoundedCache<>(16);
    public static final ThreadedRequestExecutor fontRequest = new ThreadedRequestExecutor("fonts-androidx", 10, 10000);
    public static final Object lock = new Object();
    public static final CompactMap<String, ArrayList<ThreadedRequestExecutor.Reply<FontResult>>> pendingRequests = new CompactMap<>();

    @SuppressLint(value = {"WrongConstant"})
    public static FontResult fetchFont(Context context, FontQuery query, int style) {
        try {
            FontFetchResult result = FontProviderClient.fetchFonts(context, query, null);
            // Default failure status. It covers any provider status other than 0 or 1, and a null
            // typeface from creation.
            int status = -3;
            if (result.statusCode == 0) {
                FontEntry[] fonts = result.fonts;
                Typeface typeface = TypefaceFactory.impl.createFromFontInfo(context, null, fonts, style);
                return new FontResult(typeface, typeface != null ? 0 : status);
            }
            int failureStatus = result.statusCode == 1 ? -2 : status;
            return new FontResult(null, failureStatus);
        }
        catch (PackageManager.NameNotFoundException nameNotFoundException) {
            return new FontResult(null, -1);
        }
    }

    public static final class FontResult {
        public final Typeface typeface;
        public final int status;

        public FontResult(Typeface typeface, int status) {
            this.typeface = typeface;
            this.status = status;
        }
    }
}
