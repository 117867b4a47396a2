// Stand-in for Firebase Performance's transport manager (the served one needs an initialised
// Firebase app): stamps each message with the process state and queues it for sending.
package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MetricDispatcher {
    public final Queue<MetricMessage> outbox = new ConcurrentLinkedQueue<>();

    public void dispatch(MetricMessage.Builder builder, ProcessState state) {
        builder.prepareForWrite();
        builder.instance.state = state;
        outbox.add(builder.build());
    }
}
