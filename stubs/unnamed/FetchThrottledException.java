// Stand-in for Firebase Remote Config's "fetch throttled" error (not served here): carries when
// fetching may start again.
package unnamed;

public class FetchThrottledException extends CodedException {
    public static final int THROTTLED = 2;

    public final long throttleEndTimeMillis;

    public FetchThrottledException(String message, long throttleEndTimeMillis) {
        super(THROTTLED, message);
        this.throttleEndTimeMillis = throttleEndTimeMillis;
    }
}
