/*
 * Tracks Tracked objects with phantom references bound to one shared queue, keyed by increasing
 * ids in a static registry. register also starts a single daemon cleaner thread on first use.
 * unregister removes the entry and drops its action so a hand-released object is not released
 * again, while dispose removes the entry and runs the action if it is still set.
 */
package com.aspose.imaging.internal.disposal;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DisposerReference<T extends Tracked> extends PhantomReference<T> {

    static final ReferenceQueue<Tracked> queue = new ReferenceQueue<Tracked>();
    private static final HashMap<Integer, DisposerReference<?>> registry = new HashMap<Integer, DisposerReference<?>>();
    private static Thread cleanerThread = null;
    private static final AtomicInteger nextId = new AtomicInteger(0);
    private static final Object lock = new Object();
    private Runnable action;
    private final int id;


    private DisposerReference(T ref) {
        super(ref, queue);
        // The action is taken now because a phantom reference's get always returns null, so the
        // referent can never be asked for it later.
        this.action = ref.getRunnable();
        this.id = nextId.incrementAndGet();
        synchronized (lock) {
            // The registry keeps a strong link to each reference; without it the reference itself
            // could be collected before it is ever queued.
            registry.put(this.id, this);
        }
    }

    void dispose() {
        synchronized (lock) {
            registry.remove(this.id);
        }
        if (this.action != null)
            this.action.run();
    }


    private void clearAction() {
        this.action = null;
    }

    public static synchronized <T extends Tracked> int register(final T value) {
        DisposerReference ref = new DisposerReference(value);
        startCleaner();
        return ref.id;
    }


    public static synchronized void unregister(final int id) {
        DisposerReference ref = null;
        synchronized (lock) {
            ref = registry.remove(id);
        }
        if (ref != null)
            ref.clearAction();
    }

    private static synchronized void startCleaner() {
        if (cleanerThread != null)
            return;


        cleanerThread = new Thread(new CleanerTask());
        cleanerThread.setName("DisposerCleaner");
        cleanerThread.setDaemon(true);
        cleanerThread.start();
    }


    /**
     * Only clears the field, so the next register call starts a new cleaner thread.
     */
    synchronized static void stopCleaner() {
        cleanerThread = null;
    }
}
