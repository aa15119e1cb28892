package com.aspose.imaging.internal.psd;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;

/**
 * The raster pixel loader.
 */
public class RasterPixelLoaderAdapter implements IPartialArgb32PixelLoader {
    private IRasterImageArgb32PixelLoader rasterLoader;
    private PixelBufferLoader buffer;

    public RasterPixelLoaderAdapter(IRasterImageArgb32PixelLoader loader) {
        this.rasterLoader = loader;
        this.buffer = new PixelBufferLoader();
    }

    /**
     * Processes the pixel loader.
     *
     * @param rectangle            The rectangle.
     * @param pixels               The pixels.
     * @param startRowPixelArrayId The start row pixel array index.
     * @param endRowPixelArrayId   The end row pixel array index.
     */
    @Override
    public final void process(Rectangle rectangle, int[] pixels, Point startRowPixelArrayId, Point endRowPixelArrayId) {
        // The rectangle is cloned before loading. Only pixels.length values are copied, so the
        // buffer must hold at least that many. The start and end points are ignored.
        this.rasterLoader.loadPartialArgb32Pixels(rectangle.Clone(), this.buffer);
        System.arraycopy(this.buffer.getPixels(), 0, pixels, 0, pixels.length);
    }
}
