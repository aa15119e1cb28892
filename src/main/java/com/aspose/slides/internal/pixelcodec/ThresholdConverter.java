/*
 * Reads a region of a Bitmap into one-bit-per-pixel BitmapData. When the image type matches the
 * layout, packRows copies packed bytes for a byte-aligned left offset, and otherwise reads band 0
 * of each pixel into a BitBuffer. For other images, mapPixel turns each ARGB color into 1 or 0 by
 * brightness and writePixel stores it.
 */
package com.aspose.slides.internal.pixelcodec;

import com.aspose.slides.internal.bitmap3.PixelLayout;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.rasterio.PackedBuffer;
import com.aspose.slides.internal.rasterio.PixelIterator;

import java.awt.image.DataBufferByte;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class ThresholdConverter extends RasterConverter {
    private final double redWeight;
    private final double greenWeight;
    private final double blueWeight;

    public ThresholdConverter(Bitmap image, PixelLayout destination) {
        super(image, destination);
        redWeight = 0.212655;
        greenWeight = 0.715158;
        blueWeight = 0.072187;
    }

    @Override
    protected void packRows(byte[] bytes) {
        // Only a left offset that is a multiple of 8 can be copied byte-wise. Other offsets go
        // through the BitBuffer one pixel at a time.
        if (this.width % 8 == 0) {
            copyRowsFromRaster(bytes, this.width, this.height, pixelFormat, stride);
        } else {
            final WritableRaster raster = getRaster2();
            PixelIterator iterator = createPixelAccessor(bytes);
            iterator.forEachPixel(new PixelIterator.PixelAction() {
                @Override
                public void accept(int bitWidth, int bitAlignment, int x, int y, PackedBuffer data) {
                    int value = ((Raster) raster).getSample(x, y, 0);
                    writePixel(value, data);
                }
            });
        }
    }

    private void copyRowsFromRaster(byte[] bytes, int left, int top, int sourceWidth, int rows) {
        DataBufferByte buffer = (DataBufferByte) getDataBuffer2();
        byte[] bufferBytes = buffer.getData();
        // Rows are packed 8 pixels per byte, rounded up, and bitWidth counts the pixels in a
        // partial last byte.
        int rasterWidth = (int) Math.ceil(getBufferedImage().getWidth() / 8f);
        int byteWidth = (int) Math.ceil(sourceWidth / 8f);
        int bitWidth = sourceWidth % 8;
        int source = left / 8 + top * rasterWidth;
        int destination = 0;
        for (int y = 0; y < rows; y++) {
            if (bitWidth == 0) {
                System.arraycopy(bufferBytes, source, bytes, destination, byteWidth);
            } else {
                System.arraycopy(bufferBytes, source, bytes, destination, byteWidth - 1);
                int end = destination + byteWidth - 1;
                // The partial last byte keeps only its top bitWidth bits. For example, sourceWidth
                // 13 gives mask 0xF8, so pixels beyond the region read as 0.
                bytes[end] = (byte) (bufferBytes[source + byteWidth - 1] & ((0xFF << (8 - bitWidth)) & 0xFF));
            }

            source += rasterWidth;
            destination += layout + byteWidth;
        }
    }

    @Override
    protected PackedBuffer createDataAccessor(byte[] bytes) {
        return new com.aspose.slides.internal.rasterio.BitBuffer(pixelFormat, layout, bytes);
    }

    @Override
    protected void writePixel(int argb, PackedBuffer buffer) {
        buffer.writeByte((byte) argb);
    }

    private boolean isGrayish(int r, int g, int b) {
        // True when one channel is below 176, another below 128 and the third below 96, in any
        // order.
        return (r < 176 && g < 128 && b < 96) || (r < 176 && g < 96 && b < 128)
                || (b < 176 && g < 128 && r < 96) || (b < 176 && g < 96 && r < 128)
                || (g < 176 && r < 128 && b < 96) || (g < 176 && r < 96 && b < 128);
    }

    private float averageChannel(int r, int g, int b) {
        return (r + g + b) / 3f;
    }

    @Override
    protected int mapPixel(int argb) {
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        boolean isBright = averageChannel(r, g, b) > 127;
        // Bright means an average above 127, but a grayish color still maps to 0. For example,
        // (200, 200, 200) gives 1, while (175, 127, 95) averages 132.3 yet is grayish and gives 0.
        return (isBright && !isGrayish(r, g, b)) ? 1 : 0;
    }
}
