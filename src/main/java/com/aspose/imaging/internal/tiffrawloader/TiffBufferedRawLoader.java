package com.aspose.imaging.internal.tiffrawloader;

import com.aspose.imaging.IAdvancedBufferProcessor;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.allocation.ContextHolder;
import com.aspose.imaging.internal.conversion.GarbageCollector;
import com.aspose.imaging.system.IDisposable;

/**
 * The base class for classes that provide access and read binary pixel data to the tiff image.
 */
public abstract class TiffBufferedRawLoader extends TiffLookupTables implements ContextHolder, IDisposable {
    /**
     * Makes disposal idempotent, so resources are released at most once.
     */
    private boolean disposed;
    private BufferFactory buffer;

    /**
     * Initializes a new instance of the {@code TiffBufferedRawLoader} class.
     *
     * @param dataOptions The decode options.
     * @param width       The tiff image width.
     * @param height      The tiff image height.
     */
    protected TiffBufferedRawLoader(TiffOptions dataOptions, int width, int height) {
        super(dataOptions, width, height);
    }

    @Override
    public final BufferFactory getContext() {
        return this.buffer;
    }

    @Override
    public final void pack(BufferFactory value) {
        this.buffer = value;
    }

    /**
     * Reads the tiff image to the ARGB32 rgb24Pixels.
     *
     * @param dataBuffer The data buffer contains tiff image data.
     * @param src        The source rectangle of interest in the image.
     * @param l          The loader which used to set ARGB32 rgb24Pixels.
     */
    public abstract void readArgb32Pixels(int[] dataBuffer, Rectangle src, IAdvancedBufferProcessor l);

    /**
     * Reads the tiff image to the raw data buffer.
     *
     * @param dataBuffer          The data buffer where the raw data will be loaded.
     * @param src                 The source rectangle of interest in the image.
     * @param l                   The loader which used to set raw data.
     * @param rawDataSettings The raw data settings.
     */
    public abstract void readRawData(byte[] dataBuffer, Rectangle src, IAdvancedBufferProcessor l, RawDataSettings rawDataSettings);

    /**
     * <p>Performs application-defined tasks associated with freeing,
     * releasing, or resetting unmanaged resources.</p>
     */
    @Override
    public final void dispose() {
        disposeInternal(true);
        // Keeps this object reachable until disposal has finished.
        GarbageCollector.keepAlive(this);
    }

    /**
     * <p>Releases managed resources</p>
     */
    protected void releaseResources() {
    }

    /**
     * The disposed flag is set in a finally block, so a failing releaseResources still marks the
     * object as disposed and is never retried.
     */
    private void disposeInternal(final boolean disposing) {
        if (!this.disposed) {
            try {
                if (disposing) {
                    releaseResources();
                }
            } finally {
                this.disposed = true;
            }
        }
    }
}
