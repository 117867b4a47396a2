// Stand-in for Firebase Performance's logger (not served here): writes to the Android log.
package unnamed;

import android.util.Log;

public class PerfLogger {
    private static final PerfLogger instance = new PerfLogger();

    public static PerfLogger getInstance() {
        return instance;
    }

    public void error(String message) {
        Log.e("FirebasePerformance", message);
    }
}
