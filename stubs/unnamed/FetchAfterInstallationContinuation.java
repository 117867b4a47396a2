// Stand-in for Firebase Remote Config's fetch step (not served here): once the installation id
// and token are in, fetches the values from the backend.
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.InstallationTokenResult;

import java.util.Date;
import java.util.List;

/**
 * After the id and token tasks finish, fails with the id's exception, then the token's, else
 * fetches from the backend synchronously and returns a FETCHED response dated now.
 */
public class FetchAfterInstallationContinuation
    implements Continuation<List<Task<?>>, Task<RemoteFetchHandler.FetchResponse>> {

    private final RemoteFetchHandler handler;
    private final Task<String> idTask;
    private final Task<InstallationTokenResult> tokenTask;
    private final Date now;

    public FetchAfterInstallationContinuation(RemoteFetchHandler handler, Task<String> idTask,
            Task<InstallationTokenResult> tokenTask, Date now) {
        this.handler = handler;
        this.idTask = idTask;
        this.tokenTask = tokenTask;
        this.now = now;
    }

    @Override
    public Task<RemoteFetchHandler.FetchResponse> then(Task<List<Task<?>>> all) {
        if (!idTask.isSuccessful()) {
            return Tasks.forException(idTask.getException());
        }
        if (!tokenTask.isSuccessful()) {
            return Tasks.forException(tokenTask.getException());
        }
        try {
            return Tasks.forResult(new RemoteFetchHandler.FetchResponse(now, RemoteFetchHandler.FetchResponse.FETCHED,
                    handler.backend.fetch(idTask.getResult(), tokenTask.getResult().getToken()), null));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
