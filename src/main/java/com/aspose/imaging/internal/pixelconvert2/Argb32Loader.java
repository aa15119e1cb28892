/*
 * Copies 4-byte pixels from a locked frame's source bytes into the destination image's byte buffer
 * without converting them. convertRows either copies the whole source array in one call, or copies
 * the requested rectangle one row at a time. The per-pixel writer inherited from Rgba32Loader is
 * replaced by one that throws, so a call to needsConversion fails with InvalidOperationException.
 */
package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixelbuffer.PixelWriterHost.PixelWriter;
import com.aspose.imaging.internal.metafile.RasterData;

import java.awt.image.DataBufferByte;

public class Argb32Loader extends Rgba32Loader {

    public Argb32Loader(Bitmap sourceRaster, LockOptions options, RasterData rasterDataFrame) {
        super(sourceRaster, options, rasterDataFrame);
    }

    @Override
    protected void convertRows() {
        byte[] sourceBytes = getSourceData();
        byte[] buffer = ((DataBufferByte) getDataBuffer()).getData();
        // Like the 24-bit loader, this test requires `rowSkip` to be zero, and it copies
        // `sourceBytes.length` bytes, so the source must not be longer than the destination.
        if (x == 0 && y == 0 && width == getImage().getWidth()
                && height == getImage().getHeight() && rowSkip == 0) {
            System.arraycopy(sourceBytes, 0, buffer, 0, sourceBytes.length);
        } else {
            // The destination row length covers the full image width, so rows of the rectangle are
            // spaced apart in it; for an image 10 pixels wide and x=2, y=3, the first byte is 2*4
            // + 3*40 = 128.
            int bytesInFullRow = 4 * getImage().getWidth();
            int bytesInRow = width * 4;
            int bufferOffset = x * 4 + y * bytesInFullRow;
            int sourceOffset = 0;
            for (int row = 0; row < height; row++) {
                System.arraycopy(sourceBytes, sourceOffset, buffer, bufferOffset, bytesInRow);
                bufferOffset += bytesInFullRow;
                // The source is read densely per row, but each row is followed by rowSkip padding
                // bytes that must be stepped over.
                sourceOffset += rowSkip + bytesInRow;
            }
        }
    }

    @Override
    protected PixelWriter needsConversion() {
        throw new InvalidOperationException("This method must not be called!");
    }
}
