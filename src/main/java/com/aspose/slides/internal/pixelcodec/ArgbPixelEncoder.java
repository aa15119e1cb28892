package com.aspose.slides.internal.pixelcodec;

import com.aspose.slides.internal.bitmap3.ImageLayout;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.rasterio.PackedBuffer;
import com.aspose.slides.internal.rasterio.PixelIterator;
import com.aspose.slides.internal.rasterio.RasterCursor;

/**
 * Writes each pixel as four bytes in blue, green, red, alpha order. The action from
 * createProcessor reads one packed ARGB sample from the cursor and passes it to writePixel, which
 * splits it into channels and appends them to the buffer. mapColor leaves colours unchanged.
 */
public class ArgbPixelEncoder extends PixelEncoder {

    public ArgbPixelEncoder(Bitmap bitmap, ImageLayout layout) {
        super(bitmap, layout);
    }

    @Override
    protected PixelIterator.PixelAction createProcessor() {
        return new PixelIterator.PixelAction() {
            @Override
            public void accept(RasterCursor cursor, PackedBuffer buffer) {
                int argb = cursor.readSample();
                ArgbPixelEncoder.this.writePixel(argb, buffer);
            }
        };
    }

    @Override
    protected void writePixel(int argb, PackedBuffer buffer) {
        byte a = (byte) ((argb >> 24) & 0xFF);
        byte r = (byte) ((argb >> 16) & 0xFF);
        byte g = (byte) ((argb >> 8) & 0xFF);
        byte b = (byte) ((argb) & 0xFF);

        // Lowest byte goes first, so 0x80FF4020 is written as 0x20, 0x40, 0xFF, 0x80.
        buffer.writeByte((byte) (b & 0xFF));
        buffer.writeByte((byte) (g & 0xFF));
        buffer.writeByte((byte) (r & 0xFF));
        buffer.writeByte((byte) (a & 0xFF));
    }

    @Override
    protected int mapColor(int argb) {
        return argb;
    }
}
