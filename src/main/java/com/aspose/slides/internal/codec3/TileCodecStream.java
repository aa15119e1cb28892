/*
 * Passes each region of int pixels to one TileEncoder, created on the first decodeInts call with
 * the constructor's size and that call's sink, and disposes it at most once.
 */
package com.aspose.slides.internal.codec3;

import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.internal.render4.ByteSink;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MemoryManagement;

/**
 * Streams whole tiles to tiled TIFF image.
 */
public class TileCodecStream extends com.aspose.slides.internal.tiff.TiffRasterDecoder implements IDisposable {
    private final int width3;
    private final int height3;
    private TileEncoder tileEncoder;

    private boolean disposed;

    public TileCodecStream(TiffOptions2 options, int width, int height)
    {
        super(options, width, height);
        this.width3 = width;
        this.height3 = height;
    }

    @Override
    public void decodeInts(int[] data, IntRectangle bounds, ByteSink sink)
    {
        if (tileEncoder == null)
        {
            tileEncoder = new TileEncoder(width3, height3, sink, getOptions());
        }
        tileEncoder.encodeTile(data, bounds.copy());
    }

    @Override
    public final void dispose() {
        releaseTileEncoder(true);
        MemoryManagement.suppressFinalize(this);
    }

    /**
     * disposed is set in finally, so a throwing tileEncoder.dispose() is not attempted again; with
     * disposing false only the flag is set.
     */
    private void releaseTileEncoder(boolean disposing)
    {
        if (!disposed)
        {
            try
            {
                if (disposing && tileEncoder != null)
                {
                    tileEncoder.dispose();
                    tileEncoder = null;
                }
            }
            finally
            {
                disposed = true;
            }
        }
    }

    @Override
    public void decodeBytes(byte[] destination, IntRectangle bounds, ByteSink collector,
                            com.aspose.slides.internal.imaging3.RenderSettings settings)
    {
        // Only int pixels are supported; byte input throws.
        throw new com.aspose.slides.exceptions.NotImplementedException();
    }
}
