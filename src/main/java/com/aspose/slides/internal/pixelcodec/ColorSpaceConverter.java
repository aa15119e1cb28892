/*
 * Writes four-byte-per-pixel data from a BitmapData into a Bitmap whose raster is byte-backed.
 * writeRaster copies raw bytes straight into the raster, in a single copy when the region is the
 * whole image and row by row otherwise. For per-pixel conversion, readSample turns each four CMYK
 * bytes into an opaque ARGB value through a CMYK color space.
 */
package com.aspose.slides.internal.pixelcodec;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.bitmap3.PixelLayout;
import com.aspose.slides.internal.colorspace2.CmykColorSpace;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.rasterio.PackedBuffer;
import com.aspose.slides.internal.pixelaccess.PixelProcessor;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class ColorSpaceConverter extends ExtendedConverter {
    private ColorSpace colorSpace = CmykColorSpace.getSingleton();

    public ColorSpaceConverter(Bitmap image, PixelLayout destination, BitmapData source) {
        super(image, destination, source);
    }

    @Override
    protected void writeRaster() {
        byte[] bytes = getSourceBytes();
        DataBufferByte buffer = (DataBufferByte) getDataBuffer2();
        byte[] bufferBytes = buffer.getData();
        BufferedImage bufferedImage = getBufferedImage();
        // Whole-image fast path: the width and height offsets are zero, the copied size
        // pixelFormat by stride equals the image size, and layout adds no row padding, so one
        // arraycopy moves every byte.
        if (this.width == 0 && this.height == 0 && this.pixelFormat == bufferedImage.getWidth()
                && this.stride == bufferedImage.getHeight() && layout == 0) {
            System.arraycopy(bytes, 0, bufferBytes, 0, bufferBytes.length);
        } else {
            int rasterWidth = bufferedImage.getWidth() * 4;
            int byteWidth = pixelFormat * 4;
            // width and height serve as the left and top pixel offsets. For example, a
            // 100-pixel-wide image with width 10 and height 5 starts at 10*4 + 5*400 = 2040.
            int destination = this.width * 4 + this.height * rasterWidth;
            int source = 0;

            for (int y = 0; y < stride; y++) {
                System.arraycopy(bytes, source, bufferBytes, destination, byteWidth);
                destination += rasterWidth;
                // The source advances by the row bytes plus layout padding, while the destination
                // advances by a full raster row.
                source += layout + byteWidth;
            }
        }
    }

    @Override
    protected PixelProcessor.Handler createProcessor() {
        throw new InvalidOperationException("This method must not be called!");
    }

    @Override
    protected int readSample(PackedBuffer buffer) {
        float c = (buffer.readByte() & 0xFF) / 255f;
        float m = (buffer.readByte() & 0xFF) / 255f;
        float y = (buffer.readByte() & 0xFF) / 255f;
        float k = (buffer.readByte() & 0xFF) / 255f;
        float[] rgb = colorSpace.toRGB(new float[]{c, m, y, k});
        // Channels scale back to 0..255 by truncation, and alpha is forced to 0xFF. For example,
        // an RGB of (1, 0.5, 0) yields 0xFFFF7F00.
        return 0xFF000000 | ((int) (rgb[0] * 255) << 16) | ((int) (rgb[1] * 255) << 8) | ((int) (rgb[2] * 255));
    }
}
