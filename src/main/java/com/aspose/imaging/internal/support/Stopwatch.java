package com.aspose.imaging.internal.support;

import com.aspose.imaging.internal.conversion.DateTimeParser;
import com.aspose.imaging.internal.conversion.DateTimeValue;

/**
 * <p>Provides a set of methods and properties that you can use to accurately 
 * measure elapsed time.</p>
 */
public class Stopwatch {
  private long elapsedTicks = 0;
  private long startTicks = 0;
  private boolean running = false;

  /**
   * <p>number of date ticks in one second.</p>
   */
  public static final long TICKS_PER_SECOND = 10000000;
  
  /**
   * <p>Always false: timestamps come from the date/time clock.</p>
   */
  public static final boolean USE_HIGH_RESOLUTION = false;

  /**
   * <p>Initializes a new instance of the Stopwatch class, sets the elapsed time 
   * property to zero, and starts measuring elapsed time.</p>
   */
  public static Stopwatch startNew() {
    Stopwatch stopwatch = new Stopwatch();
    stopwatch.start();
    return stopwatch;
  }

  /**
   * <p>Gets the current number of ticks in the timer mechanism.</p>
   */
  public static long getTimestamp() {
    // Reads the wall clock, so a clock adjustment can change elapsed readings, including making
    // them negative.
    return DateTimeValue.now().getTicks();
  }

  /**
   * <p>Gets the total elapsed time measured by the current instance.</p>
   * <p>Returns: A <see cref="DateTimeParser"/> that represents the total 
   * elapsed time measured by the current instance.</p>
   */
  public final DateTimeParser getElapsed() {
    return DateTimeParser.fromTicks(getElapsedTicks());
  }

  /**
   * <p>Gets the total elapsed time measured by the current instance, in milliseconds.</p>
   * <p>Returns: An Int64 that represents the total elapsed time measured 
   * by the current instance.</p>
   */
  public final long getElapsedMilliseconds() {
    // The fraction is truncated, e.g. 15,000 ticks is 1.5 ms and gives 1.
    return (long)getElapsed().getTotalMilliseconds();
  }

  /**
   * <p>Gets the total elapsed time measured by the current instance, 
   * in timer ticks.</p>
   */
  public final long getElapsedTicks() {
    // Adds the time of the interval still running to the total from stopped intervals.
    long timeelapsedTicks = elapsedTicks;
    if (running) {
      long timeelapsed = getTimestamp() - startTicks;
      timeelapsedTicks = timeelapsedTicks + timeelapsed;
    }
    return timeelapsedTicks;
  }

  /**
   * <p>Gets a value indicating whether the Stopwatch timer is running.</p>
   */
  public final boolean isRunning() {
    return running;
  }

  /**
   * <p>Stops time interval measurement and resets the elapsed time to zero.</p>
   */
  public final void reset() {
    // Leaves startTicks unchanged; start() sets it again before it is read.
    elapsedTicks = 0;
    running = false;
  }

  /**
   * <p>Starts, or resumes, measuring elapsed time for an interval.</p>
   */
  public final void start() {
    // Calling start while running keeps the original start time.
    if (!running) {
      startTicks = getTimestamp();
      running = true;
    }
  }

  /**
   * <p>Stops measuring elapsed time for an interval.</p>
   */
  public final void stop() {
    // Stopping twice adds nothing the second time.
    if (!running) {
      return;
    }
    long timeelapsed = getTimestamp() - startTicks;
    elapsedTicks = elapsedTicks + timeelapsed;
    running = false;
  }

  /**
   * <p>Stops time interval measurement, resets the elapsed time to zero, and 
   * starts measuring elapsed time.</p>
   */
  public final void restart() {
    // Unlike start, this runs even while the timer is running and discards any time already
    // measured.
    startTicks = getTimestamp();
    elapsedTicks = 0;
    running = true;
  }
}
