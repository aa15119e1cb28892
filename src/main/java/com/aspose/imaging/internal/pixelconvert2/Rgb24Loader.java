package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixelbuffer.OutputBuffer;
import com.aspose.imaging.internal.pixelbuffer.PixelWriterHost.PixelWriter;
import com.aspose.imaging.internal.metafile.RasterData;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class Rgb24Loader extends PackedRowConverter {
    private static final int bytesPerPixel = 3;

    public Rgb24Loader(Bitmap sourceRaster, LockOptions options, RasterData rasterDataFrame) {
        super(sourceRaster, options, rasterDataFrame);
    }

    @Override
    protected void convertRows() {
        byte[] sourceBytes = getSourceData();
        byte[] buffer = ((DataBufferByte) getDataBuffer()).getData();
        BufferedImage image = getImage();
        if (x == 0 && y == 0 && width == image.getWidth() && height == image.getHeight() && rowSkip == 0) {
            // This copies buffer.length bytes, so the source must hold at least as many bytes as
            // the destination.
            System.arraycopy(sourceBytes, 0, buffer, 0, buffer.length);
        } else {
            int bytesInFullRow = bytesPerPixel * image.getWidth();
            int bytesInRow = width * bytesPerPixel;
            // With 3 bytes per pixel, x=4, y=1 on a 10-pixel-wide image start at 12 + 30 = 42.
            int bufferOffset = x * bytesPerPixel + y * bytesInFullRow;
            int sourceOffset = 0;
            for (int row = 0; row < height; row++) {
                System.arraycopy(sourceBytes, sourceOffset, buffer, bufferOffset, bytesInRow);
                bufferOffset += bytesInFullRow;
                sourceOffset += rowSkip + bytesInRow;
            }
        }
    }

    @Override
    protected PixelWriter needsConversion() {
        throw new InvalidOperationException("This method must not be called!");
    }

    @Override
    protected int readPixel(OutputBuffer sourceBuffer) {
        int blue = (sourceBuffer.readByte() & 0xff);
        int green = (sourceBuffer.readByte() & 0xff);
        int red = (sourceBuffer.readByte() & 0xff);
        // Bytes 0x10, 0x20, 0x30 become 0xFF302010, so the third byte read lands in the red
        // position.
        return 0xff000000 | (red << 16) | (green << 8) | blue;
    }
}
