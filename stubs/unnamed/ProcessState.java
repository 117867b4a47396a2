// Stand-in for Firebase Performance's application process state (kept with the message classes).
package unnamed;

public enum ProcessState {
    FOREGROUND
}
