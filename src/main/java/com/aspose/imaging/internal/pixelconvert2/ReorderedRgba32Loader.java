package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixelbuffer.PixelWriterHost.PixelWriter;
import com.aspose.imaging.internal.metafile.RasterData;

import java.awt.image.DataBufferByte;

public class ReorderedRgba32Loader extends Rgba32Loader {

    public ReorderedRgba32Loader(Bitmap sourceRaster, LockOptions options, RasterData rasterDataFrame) {
        super(sourceRaster, options, rasterDataFrame);
    }

    @Override
    protected void convertRows() {
        byte[] sourceBytes = getSourceData();
        byte[] buffer = ((DataBufferByte) getDataBuffer()).getData();
        if (x == 0 && y == 0 && width == getImage().getWidth() && height == getImage().getHeight() && rowSkip == 0) {
            // The whole image is handled as one run of width*height pixels.
            reorderPixels(sourceBytes, buffer, 0, 0, width * height);
        } else {
            int bytesInFullRow = 4 * getImage().getWidth();
            int bytesInRow = width * 4;
            // The destination offset uses the full image row length; x=1, y=2 on a 20-pixel-wide
            // image give 4 + 160 = 164.
            int bufferOffset = x * 4 + y * bytesInFullRow;
            int sourceOffset = 0;
            for (int row = 0; row < height; row++) {
                // Each row converts exactly width pixels; the source offset then skips rowSkip
                // padding bytes.
                reorderPixels(sourceBytes, buffer, sourceOffset, bufferOffset, width);
                bufferOffset += bytesInFullRow;
                sourceOffset += rowSkip + bytesInRow;
            }
        }
    }

    private void reorderPixels(byte[] sourceBytes, byte[] buffer, int srcOff, int bufferOffset, int length) {
        for (int i = 0; i < length; i++) {
            // Source bytes A,B,C,D are stored as D,A,B,C.
            buffer[bufferOffset] = sourceBytes[srcOff + 3];
            buffer[bufferOffset + 1] = sourceBytes[srcOff];
            buffer[bufferOffset + 2] = sourceBytes[srcOff + 1];
            buffer[bufferOffset + 3] = sourceBytes[srcOff + 2];
            srcOff += 4;
            bufferOffset += 4;
        }
    }

    @Override
    protected PixelWriter needsConversion() {
        throw new InvalidOperationException("This method must not be called!");
    }
}
