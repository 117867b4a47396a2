// Stand-in for Firebase Remote Config's stored fetch state (not served here): the last fetch
// time and the backoff after failed fetches, in shared preferences.
package unnamed;

import android.content.SharedPreferences;

import java.util.Date;

public class FetchMetadata {
    public static final Date noFetchTime = new Date(-1L);
    static final String FAILED_FETCHES = "failed_fetches_in_a_row";
    static final String BACKOFF_END = "backoff_end_in_millis";

    public final SharedPreferences prefs;

    public FetchMetadata(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public BackoffInfo getBackoffInfo() {
        return new BackoffInfo(prefs.getInt(FAILED_FETCHES, 0), new Date(prefs.getLong(BACKOFF_END, -1L)));
    }

    public static class BackoffInfo {
        public final int failedFetches;
        public final Date backoffEndTime;

        BackoffInfo(int failedFetches, Date backoffEndTime) {
            this.failedFetches = failedFetches;
            this.backoffEndTime = backoffEndTime;
        }
    }
}
