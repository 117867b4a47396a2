/*
 * Tests the remote config fetch path using a fixed clock, a stub installation id and token, fetch
 * metadata kept in shared preferences, and a lambda backend. fetch runs the throttle continuation
 * on an already completed task, so a handler's second fetch sees the metadata its first fetch left
 * behind. calls records every backend hit, which shows when the backend was skipped. The last two
 * tests cover a component provider's per-namespace cache and the user-agent string.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.installations.internal.FidListener;
import com.google.firebase.installations.internal.FidListenerHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseRemoteConfigTest {
    /**
     * The clock always returns NOW, so every fetch in a test happens at the same instant, and the
     * stub token is created at NOW and expires 3,600,000 later.
     */
    private static final long NOW = 50_000_000L;
    private final List<String> calls = new ArrayList<>();

    private RemoteFetchHandler handler(RemoteFetchHandler.Backend backend) {
        FirebaseInstallationsApi installations = new FirebaseInstallationsApi() {
            public Task<String> getId() {
                return Tasks.forResult("id-1");
            }

            public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
                return Tasks.forResult(InstallationTokenResult.builder().setToken("token-1")
                        .setTokenExpirationTimestamp(NOW + 3_600_000).setTokenCreationTimestamp(NOW).build());
            }

            public Task<Void> delete() {
                return Tasks.forResult(null);
            }

            public FidListenerHandle registerFidListener(FidListener listener) {
                return () -> { };
            }
        };
        FetchMetadata metadata = new FetchMetadata(
                RuntimeEnvironment.getApplication().getSharedPreferences("fetch", Context.MODE_PRIVATE));
        // Runnable::run makes the handler's executor run each job on the calling thread, so a
        // fetch finishes within the call.
        return new RemoteFetchHandler(() -> NOW, metadata, installations, backend, Runnable::run);
    }

    private static Task<?> fetch(RemoteFetchHandler handler) {
        // 3600 is the minimum fetch interval handed to the continuation. Idling the main looper
        // lets any posted completion run before the caller reads the task.
        Task<?> task = Tasks.forResult("cached").continueWithTask(Runnable::run, new FetchThrottleContinuation(handler, 3600));
        shadowOf(Looper.getMainLooper()).idle();
        return task;
    }

    @Test
    public void fetchesThenServesTheFreshCache() {
        RemoteFetchHandler handler = handler((id, token) -> {
            calls.add(id + " " + token);
            return Collections.singletonMap("Mediation", "1");
        });
        RemoteFetchHandler.FetchResponse fetched = (RemoteFetchHandler.FetchResponse) fetch(handler).getResult();
        assertEquals(RemoteFetchHandler.FetchResponse.FETCHED, fetched.status);
        assertEquals("1", fetched.values.get("Mediation"));

        // A second fetch at the same instant falls within the interval, so a cached response comes
        // back timed at NOW. The backend must have been hit only once, with id-1 and token-1.
        RemoteFetchHandler.FetchResponse cached = (RemoteFetchHandler.FetchResponse) fetch(handler).getResult();
        assertEquals(RemoteFetchHandler.FetchResponse.CACHED, cached.status);
        assertEquals(NOW, cached.fetchTime.getTime());
        assertEquals(Arrays.asList("id-1 token-1"), calls);
    }

    @Test
    public void throttlesDuringTheBackoffAfterAFailedFetch() {
        RemoteFetchHandler handler = handler((id, token) -> {
            calls.add(id);
            throw new IOException("server down");
        });
        assertTrue(fetch(handler).getException() instanceof IOException);

        // After one failure, the next fetch must be refused without calling the backend. The
        // throttle must end two minutes after NOW (NOW + 120,000 ms), and the message must end in
        // 02:00.
        FetchThrottledException throttled = (FetchThrottledException) fetch(handler).getException();
        assertEquals(FetchThrottledException.THROTTLED, throttled.code);
        assertEquals(NOW + 2 * 60_000, throttled.throttleEndTimeMillis);
        assertTrue(throttled.getMessage().endsWith("02:00"));
        assertEquals(1, calls.size());
    }

    @Test
    public void componentCallableGetsTheFirebaseNamespace() {
        ComponentProvider provider = new ComponentProvider(namespace -> namespace + " config");
        // The callable asks the provider for the firebase namespace. The provider must cache the
        // result, since a later get returns the same object.
        Object config = new FirebaseComponentCallable(provider).call();
        assertEquals("firebase config", config);
        assertSame(config, provider.get("firebase"));
    }

    @Test
    public void userAgentJoinsItsVersionsWithTheRegisteredOnes() {
        VersionRegistry registry = new VersionRegistry();
        UserAgentProvider agent = new UserAgentProvider(new LinkedHashSet<>(Arrays.asList(
                new LibraryVersion("fire-core", "20.0"), new LibraryVersion("fire-rc", "21.1"))), registry);
        // Entries render as name/version joined by spaces, in insertion order. A version added to
        // the registry later shows up on the next call, so the registry is read on every call.
        assertEquals("fire-core/20.0 fire-rc/21.1", agent.getUserAgent());
        registry.versions.add(new LibraryVersion("kotlin", "1.9"));
        assertEquals("fire-core/20.0 fire-rc/21.1 kotlin/1.9", agent.getUserAgent());
    }
}
