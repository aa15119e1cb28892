/*
 * Writes one-bit-per-pixel data from a BitmapData into a Bitmap's byte-backed raster. writeRaster
 * copies whole packed bytes when the left offset width is a multiple of 8. Otherwise it walks each
 * pixel with a BitBuffer and sets band 0 sample by sample. For the color-model path, mapPixel
 * turns a zero sample into opaque black and any other value into opaque white.
 */
package com.aspose.slides.internal.pixelcodec;

import com.aspose.slides.internal.bitmap3.PixelLayout;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.rasterio.BitBuffer;
import com.aspose.slides.internal.rasterio.PackedBuffer;
import com.aspose.slides.internal.rasterio.PixelIterator;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

public class MonochromeConverter extends BufferedImageWriter {
    private static final int BLACK = ArgbColor.fromArgb(255, 0, 0, 0).toArgb();
    private static final int WHITE = ArgbColor.fromArgb(255, 255, 255, 255).toArgb();

    public MonochromeConverter(Bitmap image, PixelLayout destination, BitmapData source) {
        super(image, destination, source);
    }

    @Override
    protected void writeRaster() {
        byte[] bytes = getSourceBytes();

        // Only a byte-aligned left edge lets rows be copied as bytes. Any other offset would need
        // bit shifting, so it takes the per-pixel path instead.
        if (width % 8 == 0) {
            copyPackedBits(bytes);
        } else {
            WritableRaster raster = getRaster2();
            PackedBuffer buffer = createDataAccessor(bytes);
            PixelIterator iterator = new PixelIterator(width, height, pixelFormat, stride, buffer);
            iterator.forEachPixel(new PixelIterator.PixelAction() {
                @Override
                public void accept(int bitWidth, int bitAlignment, int x, int y, PackedBuffer data) {
                    byte value = data.readByte();
                    raster.setSample(x, y, 0, value);
                }
            });
        }
    }

    private void copyPackedBits(byte[] bytes) {
        DataBufferByte bufferByte = (DataBufferByte) getDataBuffer2();
        byte[] bufferBytes = bufferByte.getData();

        // Rows in both buffers are packed 8 pixels per byte, rounded up, so a 13-pixel width needs
        // 2 bytes.
        int rasterWidth = (int) Math.ceil(getBufferedImage().getWidth() / 8f);
        int byteWidth = (int) Math.ceil(pixelFormat / 8f);
        int bitWidth = pixelFormat % 8;

        int destination = width / 8 + height * rasterWidth;
        int source = 0;

        for (int y = 0; y < stride; y++) {
            if (bitWidth == 0) {
                int length = byteWidth;
                System.arraycopy(bytes, source, bufferBytes, destination, length);
            } else {
                // For a partial last byte, the full bytes are copied and the final byte keeps only
                // its top bitWidth bits. For example, pixelFormat 13 gives bitWidth 5 and mask
                // 0xF8. The destination byte is assigned rather than merged, so its low bits
                // become zero.
                System.arraycopy(bytes, source, bufferBytes, destination, byteWidth - 1);
                int end = destination + byteWidth - 1;
                bufferBytes[end] = (byte) (bytes[source + byteWidth - 1] & ((0xFF << (8 - bitWidth)) & 0xFF));
            }

            destination += rasterWidth;
            // Source rows lie byteWidth plus layout padding bytes apart.
            source += layout + byteWidth;
        }
    }

    @Override
    protected PackedBuffer createDataAccessor(byte[] bytes) {
        return new BitBuffer(pixelFormat, layout, bytes);
    }

    @Override
    protected int mapPixel(int argb) {
        return argb == 0 ? BLACK : WHITE;
    }
}
