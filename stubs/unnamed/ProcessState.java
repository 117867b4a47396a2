// Stand-in for Firebase Performance's application process state (not served here).
package unnamed;

public enum ProcessState {
    FOREGROUND
}
