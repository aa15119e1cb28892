/*
 * Blocks callers on the monitor of lock until signaled is true. When waitCount is zero, it then
 * resets signaled to false and swaps in a fresh one-count latch, so a completed wait uses up the
 * signal. waitOne waits without limit; waitFor takes a millisecond timeout in which -1 means no
 * limit.
 */
package com.aspose.slides.internal.threading;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.IDisposable;

import java.util.concurrent.CountDownLatch;

public abstract class WaitHandle2 implements IDisposable {
    /**
     * The monitor that guards signaled, waitCount and the latch swap; waiters sleep on it.
     */
    protected final Object lock = new Object();
    protected boolean signaled = false;
    protected int waitCount = 0;

    private CountDownLatch latch = null;

    protected static final Guid INFINITE = new Guid(-1L);

    private boolean disposed = false;

    protected WaitHandle2() {
        latch = new CountDownLatch(1);
    }

    CountDownLatch getLatch() {
        return latch;
    }

    void setLatch(CountDownLatch latch) {
        this.latch = latch;
    }

    public void close() {
        dispose();
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    public boolean waitOne() {
        return waitFor(-1, false);
    }


    public boolean waitFor(int millisecondsTimeout, boolean exitContext) {

        if (millisecondsTimeout < -1) {
            throw new ArgumentOutOfRangeException("timeout");
        }
        synchronized (lock) {
            int wc = 0;
            if (!signaled) {
                try {
                    if (millisecondsTimeout == -1) {
                        // The loop rechecks signaled after each wake-up, so a spurious wake-up
                        // does not end the wait.
                        while (!signaled) {
                            lock.wait();
                        }
                        releaseIfIdle();
                        // An unlimited wait returns true once the handle is signaled.
                        return true;
                    } else {
                        // A timed wait waits only once, with 0 raised to 1 ms. The result is
                        // whatever signaled holds on waking, so a notify that comes without a
                        // signal returns false.
                        lock.wait((millisecondsTimeout == 0) ? 1 : millisecondsTimeout);
                        boolean ret = signaled;
                        releaseIfIdle();
                        return ret;
                    }
                } catch (InterruptedException e) {
                    throw new ThreadInterruptedException(e.getMessage());
                }
            } else {
                releaseIfIdle();
                return true;
            }
        }
    }

    private void releaseIfIdle() {
        // Re-entering the monitor is allowed, because callers already hold lock.
        synchronized (lock) {
            // While other waiters are counted, the signal is left set for them.
            if (waitCount == 0) {
                if (signaled) {
                    signaled = false;
                    this.setLatch(new CountDownLatch(1));
                }
            }
        }

    }
}
