// Stand-in for Firebase Remote Config's fetch handler (not served here): what the fetch steps
// use — a clock, the stored fetch state, the installation, the config backend and an executor.
package unnamed;

import com.google.firebase.installations.FirebaseInstallationsApi;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.Executor;

public class RemoteFetchHandler {
    /** Minutes to wait after the 1st, 2nd, … failed fetch in a row; the last one repeats. */
    public static final int[] backoffIntervals = {2, 4, 8, 16, 32, 64, 128, 256};

    public final Clock clock;
    public final FetchMetadata metadata;
    public final FirebaseInstallationsApi installations;
    public final Backend backend;
    public final Executor executor;

    public RemoteFetchHandler(Clock clock, FetchMetadata metadata, FirebaseInstallationsApi installations, Backend backend,
            Executor executor) {
        this.clock = clock;
        this.metadata = metadata;
        this.installations = installations;
        this.backend = backend;
        this.executor = executor;
    }

    public interface Clock {
        long currentTimeMillis();
    }

    /** Fetches the config values for an installation. */
    public interface Backend {
        Map<String, String> fetch(String installationId, String token) throws Exception;
    }

    public static class FetchResponse {
        public static final int FETCHED = 0;
        public static final int CACHED = 2;

        public final Date fetchTime;
        public final int status;
        public final Map<String, String> values;
        public final String version;

        public FetchResponse(Date fetchTime, int status, Map<String, String> values, String version) {
            this.fetchTime = fetchTime;
            this.status = status;
            this.values = values;
            this.version = version;
        }
    }
}
