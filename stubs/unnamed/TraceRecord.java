// Stand-in for Firebase Performance's trace message (the served one hides the setters called):
// passed along as it is.
package unnamed;

public class TraceRecord {
}
