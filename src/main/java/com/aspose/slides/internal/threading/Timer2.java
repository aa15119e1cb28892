/*
 * Runs a TimerCallback2 with a fixed state object on a daemon java.util.Timer, either once after a
 * due time or repeatedly with a period; a due time of Timeout.INFINITE schedules nothing. change
 * throws away the Timer and schedules a copy of the task, because a TimerTask that has been
 * scheduled or cancelled cannot be scheduled again. dispose cancels the timer, and later calls to
 * change return false.
 */
package com.aspose.slides.internal.threading;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Timer;
import java.util.TimerTask;

public final class Timer2 implements IDisposable {

    /**
     * Holds the callback and its state; copies share both, so a rescheduled task calls the same
     * callback with the same object.
     */
    class TimerCallbackTask extends TimerTask {

        private Object state;
        private TimerCallback2 callback;

        TimerCallbackTask(TimerCallback2 callback, Object state) {
            this.callback = callback;
            this.state = state;
        }

        @Override
        public void run() {
            callback.execute(state);
        }

        public TimerCallbackTask copy() {
            return new TimerCallbackTask(callback, state);
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

    }

    private Timer timer;
    private TimerCallbackTask task;
    private long dueTime = Timeout.INFINITE;
    private long period = Timeout.INFINITE;
    private boolean disposed = false;


    public Timer2(TimerCallback2 callback, Object state, int dueTime, int period) {
        initialize(callback, state, dueTime, period);
    }

    private void initialize(TimerCallback2 callback, Object state, long dueTime, long period) {
        if (callback == null) {
            throw new ArgumentNullException("callback");
        }

        // Values below Timeout.INFINITE are rejected; INFINITE itself is allowed and means the
        // task never runs.
        if (dueTime < Timeout.INFINITE) {
            throw new ArgumentOutOfRangeException("dueTime");
        }

        if (period < Timeout.INFINITE) {
            throw new ArgumentOutOfRangeException("period");
        }

        this.dueTime = dueTime;
        this.period = period;

        // Passing true makes the timer thread a daemon, so it does not keep the JVM alive.
        timer = new Timer(true);
        task = new TimerCallbackTask(callback, state);
        // Example: dueTime 500 with period 0 runs the callback once after 500 ms; dueTime 100 with
        // period 1000 runs it after 100 ms and then every 1000 ms.
        if (this.dueTime != Timeout.INFINITE) {
            if (this.period != Timeout.INFINITE && this.period != 0) {
                timer.schedule(task, this.dueTime, this.period);
            } else {
                timer.schedule(task, this.dueTime);
            }
        }
    }

    public boolean change(int dueTime, int period) {
        return changeTimer(dueTime, period);
    }

    @Override
    public void dispose() {
        // This flag makes a second dispose a no-op.
        if (disposed) {
            return;
        }
        disposed = true;
        timer.cancel();
        task = null;
        timer = null;
        dueTime = Timeout.INFINITE;
        period = Timeout.INFINITE;
    }

    private boolean changeTimer(long dueTime, long period) {

        // The range checks run before the disposed check, so bad arguments throw even after
        // dispose.
        if (dueTime > 0xFFFFFFFEL) {
            throw new ArgumentOutOfRangeException("dueTime", "Due time too large");
        }
        if (period > 0xFFFFFFFEL) {
            throw new ArgumentOutOfRangeException("period", "Period too large");
        }


        if (dueTime < Timeout.INFINITE) {
            throw new ArgumentOutOfRangeException("dueTime");
        }
        if (period < Timeout.INFINITE) {
            throw new ArgumentOutOfRangeException("period");
        }

        if (disposed) {
            return false;
        }
        this.dueTime = dueTime;
        this.period = period;
        timer.cancel();
        // The original task stays cancelled and is never scheduled again; each change schedules a
        // fresh copy of it.
        task.cancel();
        timer = new Timer(true);

        if (this.dueTime != Timeout.INFINITE)
            if (this.period != Timeout.INFINITE && this.period != 0) {
                timer.schedule(task.copy(), this.dueTime, this.period);
            } else {
                timer.schedule(task.copy(), this.dueTime);
            }
        return true;
    }

}
