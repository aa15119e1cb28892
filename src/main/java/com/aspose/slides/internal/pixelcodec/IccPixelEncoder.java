package com.aspose.slides.internal.pixelcodec;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.bitmap3.ImageLayout;
import com.aspose.slides.internal.colorspace2.CmykColorSpace;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.rasterio.PackedBuffer;
import com.aspose.slides.internal.rasterio.PixelIterator;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * Produces four bytes per pixel in a CMYK colour space. copyRows copies an already
 * four-byte-per-pixel region from the image's byte data into the buffer. It uses one block when
 * the region is the whole image with no padding; otherwise it goes row by row and skips stride
 * bytes after each row. writePixel scales red, green and blue to 0–1, converts them with the CMYK
 * space's fromRGB and writes four results scaled to 0–255, dropping alpha. The per-pixel processor
 * path throws instead of working.
 */
public class IccPixelEncoder extends PixelEncoder {

    private ColorSpace colorSpace = CmykColorSpace.getSingleton();

    public IccPixelEncoder(Bitmap bitmap, ImageLayout layout) {
        super(bitmap, layout);
    }

    @Override
    protected void copyRows(byte[] buffer) {
        byte[] pixels = ((DataBufferByte) getDataBuffer2()).getData();
        BufferedImage image = getBufferedImage();

        // whole image without padding: copy everything at once
        if (x == 0 && y == 0 && width == image.getWidth() && height == image.getHeight() && stride == 0) {
            System.arraycopy(pixels, 0, buffer, 0, pixels.length);
        } else {
            // four bytes per pixel
            int srcStride = image.getWidth() * 4;
            int destStride = width * 4;

            int srcIndex = x * 4 + y * srcStride;
            int destIndex = 0;
            for (int i = 0; i < height; i++) {
                System.arraycopy(pixels, srcIndex, buffer, destIndex, destStride);
                srcIndex += srcStride;
                destIndex += destStride + stride;
            }
        }
    }

    @Override
    protected PixelIterator.PixelAction createProcessor() {
        throw new InvalidOperationException("This method must not be called!");
    }

    @Override
    protected void writePixel(int argb, PackedBuffer buffer) {
        float r = ((argb >> 16) & 0xFF) / 255f;
        float g = ((argb >> 8) & 0xFF) / 255f;
        float b = ((argb) & 0xFF) / 255f;
        float[] converted = colorSpace.fromRGB(new float[]{r, g, b});
        // The cast truncates, so a component of 0.5 becomes 127. Four components are read, so the
        // colour space must return at least four.
        buffer.writeByte((byte) (converted[0] * 255f));
        buffer.writeByte((byte) (converted[1] * 255f));
        buffer.writeByte((byte) (converted[2] * 255f));
        buffer.writeByte((byte) (converted[3] * 255f));
    }

    @Override
    protected int mapColor(int argb) {
        return argb;
    }
}
