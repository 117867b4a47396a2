// Stand-in for Firebase Performance's timer (not served here): the wall-clock start in
// microseconds (b) and the microseconds elapsed since then on the monotonic clock (a()).
package com.google.firebase.perf.util;

import java.util.concurrent.TimeUnit;

public class Timer {
    public long b;
    private final long startNanos;

    public Timer() {
        b = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        startNanos = System.nanoTime();
    }

    public long a() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - startNanos);
    }
}
