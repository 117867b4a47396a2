// Stand-in for Firebase Performance's transport manager (not served here): stamps each message
// with the process state and queues it for sending.
package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MetricDispatcher {
    public static final PerfLogger logger = PerfLogger.getInstance();
    public final Queue<MetricMessage> outbox = new ConcurrentLinkedQueue<>();

    public void dispatch(MetricMessage.Builder builder, ProcessState state) {
        builder.prepareForWrite();
        builder.instance.state = state;
        outbox.add(builder.build());
    }
}
