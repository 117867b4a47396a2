// Stand-in for Firebase Performance's memory reading message (the served one hides the setters
// called).
package unnamed;

/**
 * A memory reading whose static setters write its fields directly; copy duplicates both fields for
 * builders.
 */
public class MemoryMetric extends ProtoMessage {
    public long timestampUs;
    public int maxMemoryKb;

    public static ProtoMessage.Builder<MemoryMetric> newBuilder() {
        return new ProtoMessage.Builder<>(new MemoryMetric());
    }

    public static void setTimestampUs(MemoryMetric metric, long timestampUs) {
        metric.timestampUs = timestampUs;
    }

    public static void setMaxMemoryKb(MemoryMetric metric, int maxMemoryKb) {
        metric.maxMemoryKb = maxMemoryKb;
    }

    @Override
    protected ProtoMessage copy() {
        MemoryMetric copy = new MemoryMetric();
        copy.timestampUs = timestampUs;
        copy.maxMemoryKb = maxMemoryKb;
        return copy;
    }
}
