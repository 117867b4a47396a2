// Stand-in for Firebase Performance's trace message (not served here): passed along as it is.
package unnamed;

public class TraceRecord {
}
