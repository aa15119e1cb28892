package com.garrira.office.excel.framework.limit;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Bounds how much export work runs at once: a request takes permits by its complexity (at most
 * the whole limit) and gives them back when it ends. A disabled limiter lets everything through.
 */
public class AccessLimiter {

    /** how long a large request waits for permits before failing */
    private static final long LARGE_WAIT = 600;

    private static final long NORMAL_WAIT = 300;

    private final int limit;

    private final boolean enabled;

    private final TimeUnit timeUnit;

    private final Semaphore semaphore;

    /**
     * release must run on the thread that called acquire, or that thread's permits stay taken.
     */
    private final ThreadLocal<Integer> held = new ThreadLocal<>();

    public AccessLimiter(int limit, boolean enabled, TimeUnit timeUnit) {
        // At least one permit, so a zero or negative limit cannot block every request.
        this.limit = Math.max(1, limit);
        this.enabled = enabled;
        this.timeUnit = timeUnit;
        // A fair semaphore serves waiters in arrival order, so later small requests cannot keep
        // passing a large one.
        this.semaphore = new Semaphore(this.limit, true);
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Takes permits for one request.
     *
     * @throws IllegalStateException when no permits come in time
     */
    public void acquire(String name, AccessPriority priority, int used, int complexity) throws InterruptedException {
        if (!enabled) {
            return;
        }
        // Example: with limit 8, complexity 10 and used 3 take 7; complexity 20 takes 8; used at
        // or above complexity takes 1.
        int permits = Math.min(limit, Math.max(1, complexity - used));
        long wait = priority == AccessPriority.LARGE ? LARGE_WAIT : NORMAL_WAIT;
        if (!semaphore.tryAcquire(permits, wait, timeUnit)) {
            throw new IllegalStateException(name + ": no access permit");
        }
        held.set(permits);
    }

    /**
     * Gives back what this thread took; nothing when it took nothing.
     */
    public void release() {
        Integer permits = held.get();
        if (permits != null) {
            held.remove();
            semaphore.release(permits);
        }
    }
}
