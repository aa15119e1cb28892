package com.aspose.imaging.system.Threading;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.DateTimeParser;
import com.aspose.imaging.system.IDisposable;

import java.util.TimerTask;

public final class Timer implements IDisposable {

    private java.util.Timer timer;
    private CallbackTask task;
    /**
     * Timeout.Infinite stands for never; with dispose() reset here, the fields mirror the last
     * schedule.
     */
    private long dueTime = Timeout.Infinite;
    private long period = Timeout.Infinite;
    private boolean disposed = false;

    /**
     * Largest due time or period accepted by change; the constructors do not check it.
     */
    private static final long maxTimeout = 4294967294L;

    /**
     * Initializes a new instance of the Timer class, using a 32-bit integer to measure time intervals.
     *
     * @param callback  A delegate representing a method to be executed.
     * @param state Information to be used by the timer callback method, or null.
     * @param dueTime   Length of time to delay before the method specified by callback gets called, measured in milliseconds.
     * @param period    Time interval between method invocations, measured in milliseconds.
     */
    public Timer(TimerCallback callback, Object state, int dueTime, int period) {
        initialize(callback, state, dueTime, period);
    }

    /**
     * Initializes a new instance of the Timer class, using a 64-bit integer to measure time intervals.
     *
     * @param callback  A delegate representing a method to be executed.
     * @param state Information to be used by the timer callback method, or null.
     * @param dueTime   Length of time to delay before the method specified by callback gets called, measured in milliseconds.
     * @param period    Time interval between method invocations, measured in milliseconds.
     */
    public Timer(TimerCallback callback, Object state, long dueTime, long period) {
        initialize(callback, state, dueTime, period);
    }

    /**
     * Initializes a new instance of the Timer class, using time span values to measure time intervals.
     *
     * @param callback  A delegate representing a method to be executed.
     * @param state Information to be used by the timer callback method, or null.
     * @param dueTime   Length of time to delay before the method specified by callback gets called.
     * @param period    Time interval between method invocations.
     */
    public Timer(TimerCallback callback, Object state, DateTimeParser dueTime, DateTimeParser period) {
        initialize(callback, state, (long) dueTime.getTotalMilliseconds(), (long) period.getTotalMilliseconds());
    }

    /**
     * Initializes a new instance of the Timer class with an infinite due time and period, using the timer itself as the state object.
     *
     * @param callback  A delegate representing a method to be executed.
     */
    public Timer(TimerCallback callback) {
        // The timer passes itself as state, and with both times infinite nothing runs until change
        // is called.
        initialize(callback, this, Timeout.Infinite, Timeout.Infinite);
    }

    private void initialize(TimerCallback callback, Object state, long dueTime, long period) {
        if (callback == null) {
            throw new ArgumentNullException("callback");
        }
        // Timeout.Infinite is the lowest value allowed.
        if (dueTime < Timeout.Infinite) {
            throw new ArgumentOutOfRangeException("dueTime");
        }

        if (period < Timeout.Infinite) {
            throw new ArgumentOutOfRangeException("period");
        }

        this.dueTime = dueTime;
        this.period = period;

        // A daemon timer thread, so a pending timer does not keep the JVM running.
        timer = new java.util.Timer(true);
        task = new CallbackTask(callback, state);

        if (this.dueTime != Timeout.Infinite) {
            // A period of infinite or zero means a single run after dueTime.
            if (this.period == Timeout.Infinite || this.period == 0) {
                timer.schedule(task, this.dueTime);
            } else {
                // java.util.Timer requires a positive period, which the check above ensures.
                timer.schedule(task, this.dueTime, this.period);
            }
        }
    }

    /**
     * Changes the start time and the interval between method invocations, using 32-bit integer to measure time intervals.
     *
     * @param   dueTime The amount of time to delay before the invoking the callback method specified when the Timer was constructed. dueTime must be non-negative number of milliseconds.
     * @param   period  The time interval between invocations of the callback method specified when the Timer was constructed. period must be non-negative number of milliseconds.
     * @return  True if the timer was successfully modified; otherwise, false.
     */
    public boolean change(int dueTime, int period) {
        return reschedule(dueTime, period);
    }

    /**
     * Changes the start time and the interval between method invocations, using time span values to measure time intervals.
     *
     * @param dueTime   The amount of time to delay before the invoking the callback method specified when the Timer was constructed. The timer need not start immediately, and can be stopped by specifying a value of -1 milliseconds;
     * @param period    The time interval between invocations of the callback method specified when the Timer was constructed.
     * @return  True if the timer was successfully modified; otherwise, false.
     */
    public boolean change(DateTimeParser dueTime, DateTimeParser period) {
        return reschedule((long) dueTime.getTotalMilliseconds(), (long) period.getTotalMilliseconds());
    }

    /**
     * Releases all resources used by the current instance.
     */
    @Override
    public void dispose() {
        if (disposed) {
            return;
        }

        disposed = true;
        // After this, change returns false and never touches the null timer.
        timer.cancel();
        task = null;
        timer = null;
        dueTime = Timeout.Infinite;
        period = Timeout.Infinite;
    }

    /**
     * Changes the start time and the interval between method invocations, using 64-bit integer to measure time intervals.
     *
     * @param   dueTime The amount of time to delay before the invoking the callback method specified when the Timer was constructed. dueTime must be non-negative number of milliseconds.
     * @param   period  The time interval between invocations of the callback method specified when the Timer was constructed. period must be non-negative number of milliseconds.
     * @return  True if the timer was successfully modified; otherwise, false.
     */
    public boolean change(long dueTime, long period) {
        return reschedule(dueTime, period);
    }

    private boolean reschedule(long dueTime, long period) {
        if (dueTime > maxTimeout) {
            throw new ArgumentOutOfRangeException("dueTime", "Due time too large");
        }

        if (period > maxTimeout) {
            throw new ArgumentOutOfRangeException("period", "Period too large");
        }

        if (dueTime < Timeout.Infinite) {
            throw new ArgumentOutOfRangeException("dueTime");
        }

        if (period < Timeout.Infinite) {
            throw new ArgumentOutOfRangeException("period");
        }

        // Argument checks run first, so bad values throw even on a disposed timer.
        if (disposed) {
            return false;
        }

        this.dueTime = dueTime;
        this.period = period;

        // The whole timer thread is replaced, since a cancelled java.util.Timer cannot schedule
        // again.
        timer.cancel();
        task.cancel();
        timer = new java.util.Timer(true);

        // A cancelled TimerTask cannot be scheduled again, so a fresh copy is used.
        if (this.dueTime != Timeout.Infinite) {
            if (this.period == Timeout.Infinite || this.period == 0) {
                timer.schedule(task.copy(), this.dueTime);
            } else {
                timer.schedule(task.copy(), this.dueTime, this.period);
            }
        }

        return true;
    }

    /**
     * Releases all resources used by the current instance of Timer and signals when the timer has been disposed of.
     *
     * @param notifyObject   The WaitHandle to be signaled when the Timer has been disposed of.
     * @return  true if the function succeeds; otherwise, false.
     */
    public boolean dispose(WaitHandle notifyObject) {
        if (notifyObject == null) {
            throw new ArgumentNullException("notifyObject");
        }

        dispose();
        ((EventWaitHandle)notifyObject).set();

        return true;
    }

    class CallbackTask extends TimerTask {

        private Object state;
        private TimerCallback callback;

        CallbackTask(TimerCallback callback, Object state) {
            this.callback = callback;
            this.state = state;
        }

        @Override
        public void run() {
            // Runs on the timer's thread; an exception here cancels that java.util.Timer.
            callback.invoke(state);
        }

        public CallbackTask copy() {
            return new CallbackTask(callback, state);
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Returns a fresh unscheduled task rather than a field-by-field clone.
            return copy();
        }
    }
}
