package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.color.IccColorSpace;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixelbuffer.OutputBuffer;
import com.aspose.imaging.internal.pixelbuffer.PixelWriterHost.PixelWriter;
import com.aspose.imaging.internal.metafile.RasterData;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class CmykColorSpaceLoader extends PackedRowConverter {
    private static final int bytesPerPixel = 4;
    /**
     * The colour space is fetched once per loader instance and used by every readPixel call.
     */
    private ColorSpace colorSpace = IccColorSpace.getInstance();

    public CmykColorSpaceLoader(Bitmap sourceRaster, LockOptions options, RasterData rasterDataFrame) {
        super(sourceRaster, options, rasterDataFrame);
    }

    @Override
    protected void convertRows() {
        byte[] sourceBytes = getSourceData();
        byte[] buffer = ((DataBufferByte) getDataBuffer()).getData();
        BufferedImage image = getImage();
        if (x == 0 && y == 0 && width == image.getWidth() && height == image.getHeight() && rowSkip == 0) {
            // The full-frame copy moves buffer.length bytes, so the source must hold at least as
            // many bytes as the destination.
            System.arraycopy(sourceBytes, 0, buffer, 0, buffer.length);
        } else {
            int bytesInFullRow = bytesPerPixel * image.getWidth();
            int bytesInRow = width * bytesPerPixel;
            // The rectangle's first byte in the destination is found from the full image width;
            // with x=3, y=2 on a 50-pixel-wide image this is 12 + 2*200 = 412.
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
        float ch1 = sourceBuffer.readByte() & 0xff;
        // ColorSpace.toRGB takes components in 0..1, so each byte is divided by 255; 255 gives 1.0
        // and 128 gives about 0.502.
        ch1 = ch1 / 255;
        float ch2 = sourceBuffer.readByte() & 0xff;
        ch2 = ch2 / 255;
        float ch3 = sourceBuffer.readByte() & 0xff;
        ch3 = ch3 / 255;
        float ch4 = sourceBuffer.readByte() & 0xff;
        ch4 = ch4 / 255;

        float[] cmykValues = colorSpace.toRGB(new float[]{ch1, ch2, ch3, ch4});
        // toRGB returns sRGB components in 0..1, and the cast truncates them; 0.5 becomes 127, not
        // 128. The alpha of the result is always 0xff.
        int red = (int) (cmykValues[0] * 255f);
        int green = (int) (cmykValues[1] * 255f);
        int blue = (int) (cmykValues[2] * 255f);
        return (0xff000000 | (red << 16) | (green << 8) | (blue));
    }
}
