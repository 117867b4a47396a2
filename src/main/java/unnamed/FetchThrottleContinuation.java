/*
 * Continuation that decides how a fetch proceeds once a preceding task finishes. If that task
 * succeeded and the minimum interval since the last recorded fetch has not passed, it returns a
 * cached response at once. Otherwise an active backoff produces a failed task carrying the wait
 * time. Without a backoff, it waits for the installation id and token and then fetches. The
 * throttle and fetch paths both end in a completion continuation on the handler's executor,
 * stamped with the same now.
 */
package unnamed;

import android.text.format.DateUtils;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.InstallationTokenResult;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class FetchThrottleContinuation
    implements Continuation {

    public final RemoteFetchHandler handler;
    public final long minimumFetchIntervalSeconds;

    @Override
    public Object then(Task task) {
        long currentTimeMillis = handler.clock.currentTimeMillis();
        Date now = new Date(currentTimeMillis);
        boolean successful = task.isSuccessful();
        Date throttledUntil = null;
        // The cache is consulted only when the preceding task succeeded; after a failure, control
        // goes straight to the backoff check.
        if (successful) {
            FetchMetadata metadata = handler.metadata;
            long lastFetchMillis = metadata.prefs.getLong("last_fetch_time_in_millis", -1L);
            Date lastFetch = new Date(lastFetchMillis);
            // A cached result is still fresh while the minimum fetch interval has not elapsed
            boolean cacheFresh;
            // A last fetch equal to the no-fetch marker counts as never fetched, so the cache
            // cannot be fresh.
            if (lastFetch.equals(FetchMetadata.noFetchTime)) {
                cacheFresh = false;
            } else {
                long lastFetchTime = lastFetch.getTime();
                // Example: with a 3600 s interval and a last fetch at T, expiry is T + 3,600,000
                // ms. A call at T + 1,000,000 ms is before expiry and gets the cached response.
                long expiry = TimeUnit.SECONDS.toMillis(minimumFetchIntervalSeconds) + lastFetchTime;
                cacheFresh = now.before(new Date(expiry));
            }
            if (cacheFresh) {
                return Tasks.forResult(new RemoteFetchHandler.FetchResponse(now, RemoteFetchHandler.FetchResponse.CACHED, null, null));
            }
        }
        Date backoffEnd = handler.metadata.getBackoffInfo().backoffEndTime;
        // A backoff end time at or before now leaves throttledUntil null and lets the fetch go
        // ahead.
        if (now.before(backoffEnd)) {
            throttledUntil = backoffEnd;
        }
        Task fetchTask;
        if (throttledUntil != null) {
            // Example: 90,000 ms remaining becomes 90 s, which formatElapsedTime renders as 01:30
            // in the message.
            long remaining = throttledUntil.getTime() - now.getTime();
            String message = String.format("Fetch is throttled. Please wait before calling fetch again: %s",
                    DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(remaining)));
            long throttleEnd = throttledUntil.getTime();
            // The throttle is reported as a failed task rather than thrown, so it still flows
            // through the completion continuation below.
            fetchTask = Tasks.forException(new FetchThrottledException(message, throttleEnd));
        } else {
            Task<String> idTask = handler.installations.getId();
            // false requests the token without forcing a refresh.
            Task<InstallationTokenResult> tokenTask = handler.installations.getToken(false);
            // whenAllComplete finishes once both tasks are done, whether they succeeded or failed.
            // The next continuation therefore sees both outcomes and must check each one itself.
            fetchTask = Tasks.whenAllComplete(idTask, tokenTask).continueWithTask(handler.executor,
                    new FetchAfterInstallationContinuation(handler, idTask, tokenTask, now));
        }
        return fetchTask.continueWithTask(handler.executor, new FetchCompletionContinuation(handler, now));
    }

    public FetchThrottleContinuation(RemoteFetchHandler handler, long intervalSeconds) {
        this.handler = handler;
        minimumFetchIntervalSeconds = intervalSeconds;
    }
}
