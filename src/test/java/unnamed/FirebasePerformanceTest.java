/*
 * Tests three performance-monitoring pieces: a memory collector that samples on a scheduled
 * executor, and a task that pairs a trace with the process state and queues it for dispatch. The
 * third is an HTTP response handler that records the response into a network metric while passing
 * the body through.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.perf.util.Timer;

import org.apache.http.HttpVersion;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ScheduledFuture;

@RunWith(RobolectricTestRunner.class)
public class FirebasePerformanceTest {
    @Test
    public void memoryCollectorQueuesAReadingAndLogsARejectedStart() throws Exception {
        MemoryCollector collector = new MemoryCollector();
        Timer timer = new Timer();
        collector.startCollecting(1000, timer);
        // Polls every 10 ms for up to 500 rounds, about five seconds, until the first sample is
        // queued, then stops the executor so no more samples arrive.
        for (int i = 0; i < 500 && collector.pendingMetrics.isEmpty(); i++) {
            Thread.sleep(10);
        }
        collector.executor.shutdownNow();
        MemoryMetric reading = collector.pendingMetrics.peek();
        assertTrue(reading.timestampUs >= timer.getMicros());
        // The sample must be timed no earlier than the timer, with a positive memory size in
        // kilobytes of at most the runtime's total memory divided by 1024.
        assertTrue(reading.maxMemoryKb > 0 && reading.maxMemoryKb <= Runtime.getRuntime().totalMemory() / 1024);

        ScheduledFuture running = collector.scheduledTask;
        // Starting again while a task is running must keep the same scheduled task but record the
        // new 500 ms interval.
        collector.startCollecting(500, timer);
        assertSame(running, collector.scheduledTask);
        assertEquals(500, collector.lastIntervalMs);
    }

    @Test
    public void buildAndDispatchSendsTheTraceWithTheProcessState() {
        MetricDispatcher dispatcher = new MetricDispatcher();
        TraceRecord trace = new TraceRecord();
        // run works synchronously, so the outbox already holds the message when the next line
        // polls it.
        new BuildAndDispatchTask(dispatcher, trace, ProcessState.FOREGROUND).run();
        MetricMessage sent = dispatcher.outbox.poll();
        assertSame(trace, sent.trace);
        assertEquals(ProcessState.FOREGROUND, sent.state);
    }

    @Test
    public void timedResponseHandlerRecordsTheResponse() throws Exception {
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 404, "Not Found");
        response.addHeader("Content-Length", "9");
        response.addHeader("Content-Type", "text/plain");
        NetworkMetricBuilder metric = new NetworkMetricBuilder();
        // The wrapped handler's result must come back unchanged. The metric must record code 404,
        // Content-Length 9 as a long, the content type, and a non-negative completion time.
        String body = new TimedResponseHandler<String>(r -> "not found", new Timer(), metric).handleResponse(response);
        assertEquals("not found", body);
        assertEquals(404, metric.values.get("httpResponseCode"));
        assertEquals(9L, metric.values.get("responsePayloadBytes"));
        assertEquals("text/plain", metric.values.get("responseContentType"));
        assertTrue((Long) metric.values.get("timeToResponseCompletedUs") >= 0);
    }
}
