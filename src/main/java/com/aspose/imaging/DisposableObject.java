package com.aspose.imaging;

import com.aspose.imaging.internal.Exceptions.ObjectDisposedException;
import com.aspose.imaging.internal.conversion.GarbageCollector;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.SerializableAttribute;

import java.io.Closeable;

/**
 * Helper class for disposable resources.
 */
@SerializableAttribute()
public class DisposableObject implements IDisposable, Closeable {

    /**
     * Indicates whether object is disposed already
     */
    private volatile boolean disposed;

    /**
     * Gets a value indicating whether this instance is disposed.
     */
    public final boolean getDisposed() {
        return this.disposed;

    }

    /**
     * Releases all resources used by the object.
     */
    @Override
    public final void dispose() {
        // The volatile disposed flag is checked in releaseResources, so repeated dispose calls
        // release only once.
        this.releaseResources();

        GarbageCollector.keepAlive(this);
    }

    /**
     * Releases all managed resources.
     */
    protected void releaseManagedResources() {
        // Do nothing here
    }

    /**
     * Releases all unmanaged resources.
     */
    protected void releaseUnmanagedResources() {
        // Do nothing here
    }

    /**
     * Verifies that object is not disposed
     */
    protected void verifyNotDisposed() {
        if (this.disposed) {
            throw new ObjectDisposedException(this.getClass().getSimpleName());
        }

    }

    /**
     * Releases all resources used by this instance.
     */
    private void releaseResources() {
        if (!this.disposed) {
            try {
                // Unmanaged resources are released before managed ones; the flag is set in
                // finally, so a throwing release is never retried.
                this.releaseUnmanagedResources();
                this.releaseManagedResources();
            } finally {
                this.disposed = true;
            }
        }
    }

    @Override
    public void close() {
        if (!this.disposed) {
            this.dispose();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Objects never disposed are released on finalization; dispose is idempotent, so an extra
        // call is harmless.
        if (!this.disposed) {
            this.dispose();
        }
        super.finalize();
    }
}
