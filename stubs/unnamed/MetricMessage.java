// Stand-in for Firebase Performance's outgoing metric message (the served one hides the setters
// called): a trace and the process state it was sent in.
package unnamed;

public class MetricMessage extends ProtoMessage {
    public TraceRecord trace;
    public ProcessState state;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setTrace(MetricMessage message, TraceRecord trace) {
        message.trace = trace;
    }

    @Override
    protected ProtoMessage copy() {
        MetricMessage copy = new MetricMessage();
        copy.trace = trace;
        copy.state = state;
        return copy;
    }

    public static final class Builder extends ProtoMessage.Builder<MetricMessage> {
        Builder() {
            super(new MetricMessage());
        }
    }
}
