package unnamed;

import com.google.firebase.perf.logging.AndroidLogger;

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
        MetricDispatcher dispatcher = owner;
        TraceRecord trace = request;
        ProcessState state = callback;
        AndroidLogger logger = MetricDispatcher.logger;
        MetricMessage.Builder builder = MetricMessage.newBuilder();
        // Runs before the setter so the trace is written into the builder's own instance.
        builder.prepareForWrite();
        MetricMessage.setTrace(builder.instance, trace);
        dispatcher.dispatch(builder, state);
    }

    public BuildAndDispatchTask(MetricDispatcher owner, TraceRecord request, ProcessState callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }
}
