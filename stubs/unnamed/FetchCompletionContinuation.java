// Stand-in for Firebase Remote Config's last fetch step (not served here): records a fetch that
// came through, or backs off after one that failed (a throttled call changes nothing).
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * On success, stores the fetch time and clears the backoff; on a failure that is not throttling,
 * counts it and sets the backoff end from backoffIntervals, capped at the last interval.
 */
public class FetchCompletionContinuation
    implements Continuation<RemoteFetchHandler.FetchResponse, Task<RemoteFetchHandler.FetchResponse>> {

    private final RemoteFetchHandler handler;
    private final Date now;

    public FetchCompletionContinuation(RemoteFetchHandler handler, Date now) {
        this.handler = handler;
        this.now = now;
    }

    @Override
    public Task<RemoteFetchHandler.FetchResponse> then(Task<RemoteFetchHandler.FetchResponse> task) {
        FetchMetadata metadata = handler.metadata;
        if (task.isSuccessful()) {
            metadata.prefs.edit().putLong("last_fetch_time_in_millis", now.getTime())
                    .putInt(FetchMetadata.FAILED_FETCHES, 0).remove(FetchMetadata.BACKOFF_END).apply();
        } else if (!(task.getException() instanceof FetchThrottledException)) {
            int[] intervals = RemoteFetchHandler.backoffIntervals;
            int failed = metadata.getBackoffInfo().failedFetches + 1;
            long wait = TimeUnit.MINUTES.toMillis(intervals[Math.min(failed, intervals.length) - 1]);
            metadata.prefs.edit().putInt(FetchMetadata.FAILED_FETCHES, failed)
                    .putLong(FetchMetadata.BACKOFF_END, now.getTime() + wait).apply();
        }
        return task;
    }
}
