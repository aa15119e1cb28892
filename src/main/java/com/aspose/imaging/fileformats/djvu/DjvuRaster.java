/*
 * Presents a raster whose pixels come from the supplied loader and whose width and height are the
 * values passed in, changed only through updateDimensions. Its bit depth follows the loader: 8
 * times the loader's bytes per pixel for a BytesPerPixelLoader, otherwise 32.
 */
package com.aspose.imaging.fileformats.djvu;

import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.RasterCachedImage;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.geometry.BytesPerPixelLoader;
import com.aspose.imaging.system.io.Stream;

import java.io.OutputStream;

public final class DjvuRaster extends RasterCachedImage {
    private int width;
    private int height;

    public DjvuRaster(int width, int height, IRasterImageArgb32PixelLoader pixelLoader) {
        this.width = width;
        this.height = height;
        setDataLoader(pixelLoader);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * For example, a loader that reports 3 bytes per pixel gives 24 bits per pixel.
     */
    @Override
    public int getBitsPerPixel() {
        if (ValueConverter.isInstance2(getDataLoader(), BytesPerPixelLoader.class)) {
            return ((BytesPerPixelLoader) getDataLoader()).getBytesPerPixel() * 8;
        }
        return 32;
    }

    /**
     * Counts pixels, not bytes: a 100 by 50 raster gives 5000 whatever its bit depth.
     */
    public int getLength() {
        return width * height;
    }

    /**
     * Stores the new size so that getWidth, getHeight and getLength reflect it after a resize.
     */
    @Override
    protected void updateDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected void saveData(OutputStream stream) {
        throw new NotImplementedException();
    }

    @Override
    protected void saveData(Stream stream) {
        throw new NotImplementedException();
    }
}
