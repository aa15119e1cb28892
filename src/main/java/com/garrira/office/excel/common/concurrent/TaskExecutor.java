package com.garrira.office.excel.common.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared pool for background work of imports and exports (picture upload/download, column
 * parsing). Its threads are daemons, so they never keep the process alive.
 */
public final class TaskExecutor implements Executor {

    /** Threads of the pool. */
    public static final int DEFAULT_POOL_SIZE = Math.max(4, Runtime.getRuntime().availableProcessors() * 2);

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final ThreadPoolExecutor executor;

    private TaskExecutor() {
        AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = r -> {
            // Numbered names make the pool's threads easy to tell apart in thread dumps.
            Thread t = new Thread(r, "excel-task-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
        // Core size equals max size and the queue is unbounded, so at most DEFAULT_POOL_SIZE
        // threads run, extra tasks wait, and execute never rejects for lack of room.
        executor = new ThreadPoolExecutor(DEFAULT_POOL_SIZE, DEFAULT_POOL_SIZE, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory);
        // Even core threads end after 60 idle seconds, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    /** The pool itself (its queue tells how much work waits). */
    public static ThreadPoolExecutor getExecutor() {
        return INSTANCE.executor;
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
