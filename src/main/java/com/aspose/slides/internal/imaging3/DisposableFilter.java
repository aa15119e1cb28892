package com.aspose.slides.internal.imaging3;

import com.aspose.slides.exceptions.ObjectDisposedException;
import com.aspose.slides.ms.System.FinalizerHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.RuntimeMetadata;

/// <summary>
/// Base class implementing <see cref="IDisposable" /> pattern.
/// </summary>
@RuntimeMetadata
public class DisposableFilter implements IDisposable {

    /**
     * Set once the first disposal attempt finishes, whether or not the release hooks threw.
     */
    private boolean disposed;

    /// <summary>
    /// Gets a flag indicating if object has been disposed.
    /// </summary>
    public final boolean isDisposed() {
        return disposed;
    }

    /// <summary>
    /// Releases managed objects.
    /// </summary>
    protected void releaseManaged() {
    }

    /// <summary>
    /// Releases unmanaged objects.
    /// </summary>
    protected void releaseUnmanaged() {
    }

    /// <summary>
    /// Throws an <see cref="ObjectDisposedException" /> if <see cref="isDisposed" /> returns true.
    /// </summary>
    protected final void throwIfDisposed() {
        if (isDisposed()) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getFullName());
        }
    }

    /// <summary>
    /// Core <see cref="dispose" /> pattern implementation.
    /// </summary>
    /// <param name="disposing">Indicates if managed resources require releasing.</param>
    private void disposeCore(boolean disposing) {
        // Repeated calls do nothing, so each release hook runs at most once per instance.
        if (!isDisposed()) {
            try {
                // Unmanaged resources are released first; managed ones follow only on an explicit
                // dispose.
                releaseUnmanaged();

                if (disposing) {
                    releaseManaged();
                }
            } finally {
                // Set in finally so a throwing hook still marks the object disposed; the release
                // is not retried, and throwIfDisposed fails from then on.
                disposed = true;
            }
        }
    }

    /// <summary>
    /// Disposes the object and suppresses finalizer.
    /// </summary>
    @Override
    public final void dispose() {
        disposeCore(true);

        // Runs only after disposeCore returns normally; an exception from a release hook skips it.
        FinalizerHelper.suppressFinalize(this);
    }
}
