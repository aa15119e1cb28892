package com.aspose.imaging.internal.util2;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Holds the read and write locks of a single reentrant read-write lock.
 */
public class ReadWriteLockPair {
    /**
     * Reentrant, so a holder of the write lock may also take the read lock. Upgrading from read to
     * write is not possible and blocks.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final Lock readLock  = lock.readLock();
    private final Lock writeLock = lock.writeLock();

    /**
     * Acquires the read lock.
     */
    public final void acquireRead() {
        // Each acquire must be paired with a release from the same thread. Otherwise unlock throws
        // IllegalMonitorStateException.
        readLock.lock();
    }

    /**
     * Releases the read lock.
     */
    public final void releaseRead() {
        readLock.unlock();
    }

    /**
     * Acquires the write lock.
     */
    public final void acquireWrite() {
        writeLock.lock();
    }

    /**
     * Releases the write lock.
     */
    public final void releaseWrite() {
        writeLock.unlock();
    }

}
