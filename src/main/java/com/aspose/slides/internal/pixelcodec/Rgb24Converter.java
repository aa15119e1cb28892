/*
 * Reads a region of a byte-backed Bitmap with three bytes per pixel into BitmapData. packRows
 * copies raw raster bytes, in one copy when the region is the full image at the origin with no
 * padding and row by row otherwise. writePixel emits each ARGB value as blue, green and red bytes,
 * and mapPixel leaves the color unchanged.
 */
package com.aspose.slides.internal.pixelcodec;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.bitmap3.PixelLayout;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.rasterio.PackedBuffer;
import com.aspose.slides.internal.pixelaccess.PixelProcessor;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class Rgb24Converter extends PixelEncoder {
    public Rgb24Converter(Bitmap image, PixelLayout destination) {
        super(image, destination);
    }

    @Override
    protected void packRows(byte[] bytes) {
        DataBufferByte buffer = (DataBufferByte) getDataBuffer2();
        byte[] bufferBytes = buffer.getData();
        BufferedImage bufferedImage = getBufferedImage();
        if (this.width == 0 && this.height == 0 && pixelFormat == bufferedImage.getWidth()
                && stride == bufferedImage.getHeight() && layout == 0) {
            System.arraycopy(bufferBytes, 0, bytes, 0, bufferBytes.length);
        } else {
            // Each pixel is 3 bytes. For example, with an image 50 pixels wide, width 4 and height
            // 2, reading starts at 4*3 + 2*150 = 312.
            int rasterWidth = bufferedImage.getWidth() * 3;
            int byteWidth = pixelFormat * 3;
            int source = this.width * 3 + this.height * rasterWidth;
            int destination = 0;
            for (int y = 0; y < stride; y++) {
                System.arraycopy(bufferBytes, source, bytes, destination, byteWidth);
                source += rasterWidth;
                // Output rows lie byteWidth plus layout padding bytes apart.
                destination += layout + byteWidth;
            }
        }
    }

    @Override
    protected PixelProcessor.Handler createProcessor() {
        throw new InvalidOperationException("This method must not be called!");
    }

    @Override
    protected void writePixel(int argb, PackedBuffer buffer) {
        byte red = (byte) ((argb >> 16) & 0xFF);
        byte green = (byte) ((argb >> 8) & 0xFF);
        byte blue = (byte) (argb & 0xFF);
        buffer.writeByte(blue);
        buffer.writeByte(green);
        buffer.writeByte(red);
    }

    @Override
    protected int mapPixel(int argb) {
        return argb;
    }
}
