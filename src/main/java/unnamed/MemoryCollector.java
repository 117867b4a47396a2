/*
 * Builds heap-usage samples and runs sampling on one background thread at a fixed rate. The shared
 * INSTANCE owns a single-thread scheduler, so every scheduled task runs one after another on that
 * thread. startCollecting cancels any earlier task and schedules an AddTraceRunnable built from
 * this collector and the caller's Timer. createMetric turns a Timer into one MemoryMetric read
 * from the JVM Runtime.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.util.StorageUnit;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.util.Utils;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class MemoryCollector {
    public static final AndroidLogger logger = AndroidLogger.getInstance();

    @SuppressLint({"StaticFieldLeak"})
    public static final MemoryCollector INSTANCE = new MemoryCollector();
    public final ScheduledExecutorService executor;
    public final ConcurrentLinkedQueue<MemoryMetric> pendingMetrics;
    public final Runtime runtime;
    public ScheduledFuture scheduledTask;
    /**
     * Holds the interval of the latest startCollecting call; it stays -1 until the first call.
     */
    public long lastIntervalMs;

    public MemoryCollector() {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        Runtime runtime = Runtime.getRuntime();
        this.scheduledTask = null;
        this.lastIntervalMs = -1;
        this.executor = executor;
        this.pendingMetrics = new ConcurrentLinkedQueue();
        this.runtime = runtime;
    }

    /**
     * Returns null for a null timer. Otherwise the timestamp is the timer's start micros plus its
     * duration micros. The memory value is total minus free heap, converted to kilobytes: for
     * example, 64 MiB total and 16 MiB free give 48 MiB in use. The saturated cast clamps a value
     * too large for an int instead of letting it wrap.
     */
    public final MemoryMetric createMetric(Timer startTime) {
        if (startTime == null) {
            return null;
        }
        long startMicros = startTime.getMicros();
        long timeNow = startMicros + startTime.getDurationMicros();
        ProtoMessage.Builder memory = MemoryMetric.newBuilder();
        // prepareForWrite is called before each setter that changes the builder's instance.
        memory.prepareForWrite();
        MemoryMetric.setTimestampUs((MemoryMetric) memory.instance, timeNow);
        int allocatedMem = Utils.saturatedIntCast(StorageUnit.BYTES.toKilobytes(this.runtime.totalMemory() - this.runtime.freeMemory()));
        memory.prepareForWrite();
        MemoryMetric.setMaxMemoryKb((MemoryMetric) memory.instance, allocatedMem);
        return (MemoryMetric) memory.build();
    }

    /**
     * Synchronized so concurrent starts don't interleave. The first sample runs at once (delay 0),
     * then every intervalMs. Each call cancels the earlier task and schedules a new one.
     */
    public final synchronized void startCollecting(long intervalMs, Timer startTime) {
        this.lastIntervalMs = intervalMs;
        // cancel(false) lets a sample that is already running finish instead of interrupting it.
        if (this.scheduledTask != null) {
            this.scheduledTask.cancel(false);
        }
        try {
            // intervalMs must be positive, because scheduleAtFixedRate otherwise throws
            // IllegalArgumentException. That exception reaches the caller after the old task has
            // already been cancelled.
            this.scheduledTask = this.executor.scheduleAtFixedRate(new AddTraceRunnable(this, startTime), 0L, intervalMs, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            // A rejected schedule, such as one after the executor has shut down, only logs;
            // scheduledTask then still points at the cancelled task.
            logger.error("Unable to start collecting Memory Metrics: " + e.getMessage());
        }
    }
}
