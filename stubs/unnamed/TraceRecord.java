// Stand-in for Firebase Performance's trace message (not served here): a named trace.
package unnamed;

public class TraceRecord {
    public final String name;

    public TraceRecord(String name) {
        this.name = name;
    }
}
