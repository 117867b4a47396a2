/*
 * Holds process-wide state for font loading: a 16-entry typeface cache, a background thread, a
 * lock and a map from String keys to lists of pending reply callbacks. fetchFont performs one
 * synchronous fetch through FontsContractCompat and turns its outcome into a FontResult. A failure
 * yields a null typeface plus a FontRequestCallback status code, and a provider that cannot be
 * found is returned as a result rather than thrown.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import androidx.core.provider.SelfDestructiveThread;

import java.util.ArrayList;

public class FontsLoader {
    public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);
    public static final SelfDestructiveThread backgroundThread = new SelfDestructiveThread("fonts-androidx", 10, 10000);
    public static final Object lock = new Object();
    public static final SimpleArrayMap<String, ArrayList<SelfDestructiveThread.ReplyCallback<FontResult>>> pendingRequests = new SimpleArrayMap<>();

    @SuppressLint(value = {"WrongConstant"})
    public static FontResult fetchFont(Context context, FontRequest query, int style) {
        try {
            FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, query);
            // The load-error code is the fallback for every failure that is not classified more
            // precisely below.
            int status = FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR;
            if (result.getStatusCode() == FontsContractCompat.FontFamilyResult.STATUS_OK) {
                FontsContractCompat.FontInfo[] fonts = result.getFonts();
                Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, fonts, style);
                // A STATUS_OK family can still produce a null typeface if creation fails, and that
                // case reports the load-error code.
                return new FontResult(typeface, typeface != null ? FontRequestCallback.RESULT_OK : status);
            }
            // Only the wrong-certificates status gets its own code; every other non-OK status
            // collapses to load error.
            int failureStatus = result.getStatusCode() == FontsContractCompat.FontFamilyResult.STATUS_WRONG_CERTIFICATES
                    ? FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES : status;
            return new FontResult(null, failureStatus);
        }
        catch (PackageManager.NameNotFoundException nameNotFoundException) {
            return new FontResult(null, FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND);
        }
    }

    /**
     * Pairs a typeface, null on every failure path, with the status code that explains it.
     */
    public static final class FontResult {
        public final Typeface typeface;
        public final int status;

        public FontResult(Typeface typeface, int status) {
            this.typeface = typeface;
            this.status = status;
        }
    }
}
