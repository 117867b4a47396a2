/*
 * Runnable that, when run, builds a fresh metric message holding one trace record and hands it,
 * together with the captured process state, to the owning dispatcher.
 */
package unnamed;

public final class BuildAndDispatchTask
    implements Runnable {

    public final MetricDispatcher owner;
    public final TraceRecord trace;
    public final ProcessState state;

    @Override
    public void run() {
        MetricMessage.Builder builder = MetricMessage.newBuilder();
        builder.prepareForWrite();
        MetricMessage.setTrace(builder.instance, trace);
        owner.dispatch(builder, state);
    }

    public BuildAndDispatchTask(MetricDispatcher owner, TraceRecord trace, ProcessState state) {
        this.owner = owner;
        this.trace = trace;
        this.state = state;
    }
}
