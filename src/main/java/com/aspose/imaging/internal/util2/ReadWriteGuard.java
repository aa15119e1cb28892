package com.aspose.imaging.internal.util2;

import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.internal.functional.Visitors.EntryVisitor;
import com.aspose.imaging.internal.functional.Visitors.EntryVisitor2;
import com.aspose.imaging.internal.functional.Visitors.EntryVisitor3;
import com.aspose.imaging.internal.functional.Visitors.EntryVisitor4;
import com.aspose.imaging.internal.functional.Visitors.EntryVisitor5;

/**
 * Thread safe guard around a value, synchronizing access with a read-write lock.
 */
public class ReadWriteGuard<T> {

    /**
     * Only the reference is final. The lock guards access to the object, and the object may still
     * be changed through other references.
     */
    private final T value;
    private final ReadWriteLockPair lock = new ReadWriteLockPair();

    /**
     * Instantiates a new thread safe guard around a value.
     *
     * @param value The guarded value.
     */
    public ReadWriteGuard(T value) {
        this.value = value;
    }


    /**
     * Executes an operation on value taking into account read syncing.
     *
     * @param visitor the (possibly modifying) visitor operation
     */
    public final void read(Action<T> visitor) {
        // The read lock is shared, so readers run at the same time. A visitor that modifies the
        // value must not rely on mutual exclusion here.
        lock.acquireRead();
        // The lock is acquired before try, so a failed acquire never reaches an unlock. The
        // finally block releases the lock even when the visitor throws.
        try {
            visitor.invoke(this.value);
        } finally {
            lock.releaseRead();
        }
    }

    /**
     * Executes an operation on value taking into account read syncing.
     *
     * @param visitor the operation
     */
    public final <T1> void read(EntryVisitor<T, T1> visitor, T1 t1) {
        lock.acquireRead();
        try {
            visitor.visit(this.value, t1);
        } finally {
            lock.releaseRead();
        }
    }

    /**
     * Executes an operation on value taking into account read syncing.
     *
     * @param visitor the operation
     */
    public final <T1, T2> void read(EntryVisitor2<T, T1, T2> visitor, T1 t1, T2 t2) {
        lock.acquireRead();
        try {
            visitor.visit(this.value, t1, t2);
        } finally {
            lock.releaseRead();
        }
    }

    /**
     * Executes an operation on value taking into account read syncing.
     *
     * @param visitor the operation
     */
    public final <T1, T2, T3> void read(EntryVisitor3<T, T1, T2, T3> visitor, T1 t1, T2 t2, T3 t3) {
        lock.acquireRead();
        try {
            visitor.visit(this.value, t1, t2, t3);
        } finally {
            lock.releaseRead();
        }
    }

    /**
     * Executes an operation on value taking into account read syncing.
     *
     * @param visitor the operation
     */
    public final <T1, T2, T3, T4> void read(EntryVisitor4<T, T1, T2, T3, T4> visitor, T1 t1, T2 t2, T3 t3, T4 t4) {
        lock.acquireRead();
        try {
            visitor.visit(this.value, t1, t2, t3, t4);
        } finally {
            lock.releaseRead();
        }
    }

    /**
     * Executes an operation on value taking into account read syncing.
     *
     * @param visitor the operation
     */
    public final <T1, T2, T3, T4, T5> void read(EntryVisitor5<T, T1, T2, T3, T4, T5> visitor, T1 t1, T2 t2, T3 t3, T4 t4, T5 t5) {
        lock.acquireRead();
        try {
            visitor.visit(this.value, t1, t2, t3, t4, t5);
        } finally {
            lock.releaseRead();
        }
    }

    /**
     * Executes an operation on value taking into account write syncing.
     *
     * @param visitor the visitor operation
     */
    public final void write(Action<T> visitor) {
        // The write lock excludes all readers and other writers for the whole visitor call.
        lock.acquireWrite();
        try {
            visitor.invoke(this.value);
        } finally {
            lock.releaseWrite();
        }
    }

    /**
     * Executes an operation on value taking into account write syncing.
     *
     * @param visitor the visitor operation
     */
    public final <T1> void write(EntryVisitor<T, T1> visitor, T1 t1) {
        lock.acquireWrite();
        try {
            visitor.visit(this.value, t1);
        } finally {
            lock.releaseWrite();
        }
    }

    /**
     * Executes an operation on value taking into account write syncing.
     *
     * @param visitor the visitor operation
     */
    public final <T1, T2> void write(EntryVisitor2<T, T1, T2> visitor, T1 t1, T2 t2) {
        lock.acquireWrite();
        try {
            visitor.visit(this.value, t1, t2);
        } finally {
            lock.releaseWrite();
        }
    }

    /**
     * Executes an operation on value taking into account write syncing.
     *
     * @param visitor the visitor operation
     */
    public final <T1, T2, T3> void write(EntryVisitor3<T, T1, T2, T3> visitor, T1 t1, T2 t2, T3 t3) {
        lock.acquireWrite();
        try {
            visitor.visit(this.value, t1, t2, t3);
        } finally {
            lock.releaseWrite();
        }
    }

}
