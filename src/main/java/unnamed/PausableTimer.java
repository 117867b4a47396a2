/*
 * Contract for a timer that can be begun, paused and cleared, and queried for its running, paused
 * or finished state.
 */
package unnamed;

public interface PausableTimer {

    public abstract boolean isFinished();

    public abstract void begin();

    public abstract boolean isPaused();

    public abstract void clear();

    public abstract boolean isRunning();

    public abstract void pause();

}
