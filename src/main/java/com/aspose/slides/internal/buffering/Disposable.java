/*
 * Implements a release-once pattern: dispose runs the release hooks that subclasses override,
 * marks the object disposed and suppresses finalization. Later calls find the flag set and do
 * nothing, and throwIfDisposed lets subclasses reject use after that.
 */
package com.aspose.slides.internal.buffering;

import com.aspose.slides.exceptions.ObjectDisposedException;
import com.aspose.slides.ms.System.FinalizationHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.TypeAttribute;

@TypeAttribute
public class Disposable implements IDisposable {
    private boolean disposed;

    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Passes true so that managed resources are released as well as unmanaged ones.
     */
    public void dispose() {
        disposeCore( true );
        FinalizationHelper.suppressFinalize( this );
    }

    protected void releaseManaged() {
    }

    protected void releaseUnmanaged() {
    }

    protected void throwIfDisposed() {
        if ( isDisposed() ) {
            // The message carries the runtime class name, so a subclass reports its own type.
            throw new ObjectDisposedException( ObjectHelper.getType( this ).getName() );
        }
    }

    private void disposeCore( boolean disposing ) {
        if ( !disposed ) {
            try {
                // Unmanaged resources are released before managed ones.
                releaseUnmanaged();
                if ( disposing ) {
                    releaseManaged();
                }
            }
            finally {
                // Set in finally so that a hook that throws still leaves the object disposed and
                // the hooks never run a second time.
                disposed = true;
            }
        }
    }
}
