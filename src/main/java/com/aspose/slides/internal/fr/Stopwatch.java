package com.aspose.slides.internal.fr;

import com.aspose.slides.ms.System.DateTime;
import com.aspose.slides.ms.System.TimeSpan;

/**
 * Represents a stop watch.
 */
public class Stopwatch {
    private long accumulated = 0;
    private long startTime = 0;
    private boolean running = false;

    /** Creates a new stop watch and starts it. */
    public static Stopwatch startNew() {
        Stopwatch stopWatch = new Stopwatch();
        stopWatch.start();
        return stopWatch;
    }

    /**
     * Times are in DateTime ticks; TimeSpan.fromTicks below reads them in the same units.
     */
    public static long now() {
        return DateTime.getNow().getTicks();
    }

    /**
     * Gets the elapsed time span.
     * @return the elapsed
     */
    public final TimeSpan getElapsedSpan() {
        return TimeSpan.fromTicks(getElapsed());
    }

    /**
     * Gets the elapsed.
     * @return the milli seconds elapsed
     */
    public final long getElapsedMilliseconds() {
        return (long)getElapsedSpan().getTotalMilliseconds();
    }

    /**
     * Gets the elapsed.
     * @return the ticks elapsed
     */
    public final long getElapsed() {
        // While running, the open interval is added to the time already accumulated by earlier
        // start/stop pairs.
        if (this.running) {
            return now() - startTime + accumulated;
        }
        else {
            return this.accumulated;
        }
    }

    /** Starts the stop watch. */
    public final void start() {
        // Calling start twice must not reset startTime, because that would drop the time of the
        // open interval.
        if (running) {
            return;
        }
        startTime = now();
        running = true;
    }

    /** Stops the stop watch. */
    public final void stop() {
        // Stopping twice must not add the last interval a second time.
        if (running == false) {
            return;
        }
        // Accumulates across start/stop cycles; there is no reset, so a new watch is needed to
        // start again from zero.
        accumulated += now() - startTime;
        running = false;
    }
}
