/*
 * Holds a graphics context created for an image type and remembers its interpolation setting at
 * creation. When released, it restores that setting just before disposing the context.
 */
package com.aspose.slides.internal.compression;

import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.GC;

public class StreamHandle implements IDisposable {
    private boolean disposed = false;
    private com.aspose.slides.internal.fs.GraphicsContext handle;
    // value read at creation and handed back before the handle is disposed
    private final int token;

    protected void releaseResources(boolean disposing) {
        // The disposed flag makes repeated dispose calls do nothing; the disposing argument is
        // never consulted.
        if (this.disposed) {
            return;
        }

        releaseHandle();

        this.disposed = true;
    }

    @Override
    public final void dispose() {
        releaseResources(true);
        GC.suppressFinalize(this);
    }


    public final void releaseHandle() {
        if (handle != null) {
            handle.setInterpolation(token);
            handle.dispose();
            // Clearing the field stops a second direct call from restoring and disposing the
            // context again, and getHandle then returns null.
            handle = null;
        }
    }

    public StreamHandle(ImageHolder image) {
        this(image.getImage());
    }

    public StreamHandle(com.aspose.slides.internal.fs.ImageTypes type) {
        handle = com.aspose.slides.internal.fs.GraphicsContext.create(type);
        token = handle.getInterpolation();
    }

    public final com.aspose.slides.internal.fs.GraphicsContext getHandle() {
        return handle;
    }
}
