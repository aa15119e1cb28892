package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.color.CmykTransform;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixelbuffer.OutputBuffer;
import com.aspose.imaging.internal.pixelbuffer.PixelWriterHost.PixelWriter;
import com.aspose.imaging.internal.metafile.RasterData;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class YcckImageLoader extends PackedRowConverter {
    private static final int bytesPerPixel = 4;
    private CmykTransform ycckColorSpace;

    public YcckImageLoader(Bitmap sourceRaster, LockOptions options, RasterData rasterDataFrame) {
        super(sourceRaster, options, rasterDataFrame);
        // The cast throws ClassCastException at construction if the colour model's colour space is
        // not a CmykTransform.
        ycckColorSpace = (CmykTransform) sourceRaster.getSupportedFormats().getColorModel().getColorSpace();
    }

    @Override
    protected void convertRows() {
        byte[] sourceBytes = getSourceData();
        byte[] buffer = ((DataBufferByte) getDataBuffer()).getData();
        BufferedImage image = getImage();
        if (x == 0 && y == 0 && width == image.getWidth() && height == image.getHeight() && rowSkip == 0) {
            // The last argument is a pixel count: a 10x10 image has a 400-byte buffer, which gives
            // 100 pixels.
            ycckColorSpace.transform(sourceBytes, 0, buffer, 0, buffer.length / bytesPerPixel);
        } else {
            int bytesInFullRow = bytesPerPixel * image.getWidth();
            int bytesInRow = width * bytesPerPixel;
            // x=2, y=1 on a 10-pixel-wide image start at 8 + 40 = 48.
            int bufferOffset = x * bytesPerPixel + y * bytesInFullRow;
            int sourceOffset = 0;
            for (int row = 0; row < height; row++) {
                // bytesInRow / bytesPerPixel equals width, the number of pixels transformed in the
                // row.
                ycckColorSpace.transform(sourceBytes, sourceOffset, buffer, bufferOffset, bytesInRow / bytesPerPixel);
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
    protected void convertPixels() {
        throw new InvalidOperationException("Ycck unlocker can process only YCCK image");
    }

    @Override
    protected int readPixel(OutputBuffer sourceBuffer) {
        throw new InvalidOperationException("Ycck unlocker can process only YCCK image");
    }
}
