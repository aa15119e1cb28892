/*
 * Base for writers that copy a BitmapData buffer back into a Bitmap's raster. writeImage first
 * validates the source size and format. When the image type already matches the layout, it hands
 * off to the subclass's writeRaster. Otherwise it decodes each packed sample with readSample, maps
 * it to ARGB with mapPixel and stores it through the image's ColorModel. Subclasses supply
 * writeRaster and mapPixel and may override readSample and getSourceBytes.
 */
package com.aspose.slides.internal.pixelcodec;

import com.aspose.slides.exceptions.AccessViolationException;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.bitmap3.BitmapHandler;
import com.aspose.slides.internal.bitmap3.PixelLayout;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.rasterio.PackedBuffer;
import com.aspose.slides.internal.rasterio.PixelIterator;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

public abstract class BufferedImageWriter extends BitmapHandler implements ImageWriter {
    /**
     * Source pixels to write. Its pixel buffer must hold a byte array, because getSourceBytes
     * casts it to byte[].
     */
    protected BitmapData pixelData;

    protected BufferedImageWriter(Bitmap image, PixelLayout destination, BitmapData source) {
        super(image, destination);
        this.pixelData = source;
    }

    @Override
    public void writeImage() {
        validateSource(pixelData);
        // Nothing is written unless the mask flag of getWidth13() is set or the image type equals
        // the layout; in any other case the call just returns.
        if (!isDirectCopy()) {
            return;
        }

        if (getImageType() == this.getHeight()) {
            writeRaster();
        } else {
            convertAndCopy();
        }
    }

    protected abstract void writeRaster();

    protected void convertAndCopy() {
        BufferedImage bufferedImage = getBufferedImage();
        final WritableRaster raster = getRaster2();
        final ColorModel colorModel = bufferedImage.getColorModel();
        final Object pixelArray = createPixelArray(raster);
        PixelIterator iterator = createPixelAccessor(getSourceBytes());
        iterator.forEachPixel(new PixelIterator.PixelAction() {
            @Override
            public void accept(int bitWidth, int bitAlignment, int x, int y, PackedBuffer data) {
                int value = readSample(data);
                int argb = mapPixel(value);
                // getDataElements reuses pixelArray, so a single array serves every pixel instead
                // of one being allocated per pixel.
                Object pixels = colorModel.getDataElements(argb, pixelArray);
                raster.setDataElements(x, y, pixels);
            }
        });
    }

    protected int readSample(PackedBuffer buffer) {
        return buffer.readByte();
    }

    protected abstract int mapPixel(int value);

    protected byte[] getSourceBytes() {
        return (byte[]) pixelData.getPixelBuffer().getBuffer().getBytes();
    }

    private void validateSource(BitmapData source) {
        // With the mask flag set, height overflow is always rejected, while width overflow is
        // ignored for image format 197634.
        if (hasMaskFlag(getWidth13()) && (source.getWidth() > image.getWidth() && image.getFormat() != 197634
                || source.getHeight() > image.getHeight())) {
            throw new AccessViolationException();
        }

        if (this.getHeight() == 1052676 && getImageType() != this.getHeight() && hasMaskFlag(getWidth13())) {
            throw new ArgumentException("Parameter 'format' is not valid");
        }
    }

    private boolean isDirectCopy() {
        return hasMaskFlag(getWidth13()) || getImageType() == this.getHeight();
    }
}
