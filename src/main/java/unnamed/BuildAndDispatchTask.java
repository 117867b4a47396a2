package unnamed;

public final class BuildAndDispatchTask
    implements Runnable {

    public final MetricDispatcher owner;
    public final TraceRecord request;
    public final ProcessState callback;

    /**
     * Wraps one trace in a new message and passes it to the dispatcher along with the process
     * state.
     */
    @Override
    public void run() {
        MetricMessage.Builder builder = MetricMessage.newBuilder();
        // Runs before the setter so the trace is written into the builder's own instance.
        builder.prepareForWrite();
        MetricMessage.setTrace(builder.instance, request);
        owner.dispatch(builder, callback);
    }

    public BuildAndDispatchTask(MetricDispatcher owner, TraceRecord request, ProcessState callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }
}
