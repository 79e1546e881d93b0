package com.jm.joinmamas.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Waits for work that the app does on Rx's io threads, running the paused main looper meanwhile.
 */
public final class Wait {

    private static final Duration FRAME = Duration.ofMillis(20);

    private Wait() {
    }

    public static <T> T until(Callable<T> probe) {
        return until(30_000, probe);
    }

    public static <T> T until(long timeoutMillis, Callable<T> probe) {
        return loop(timeoutMillis, Duration.ZERO, probe);
    }

    /** As until, but each round moves the main looper's clock on by a 20 ms frame, for work it posts with a delay. */
    public static <T> T framesUntil(long timeoutMillis, Callable<T> probe) {
        return loop(timeoutMillis, FRAME, probe);
    }

    private static <T> T loop(long timeoutMillis, Duration step, Callable<T> probe) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            try {
                T value = probe.call();
                if (value != null && !Boolean.FALSE.equals(value)) {
                    return value;
                }
            } catch (Exception ignored) {
                // not there yet
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
