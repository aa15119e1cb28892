package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.locking.LockerBase;
import com.aspose.imaging.internal.pixelbuffer.OutputBuffer;
import com.aspose.imaging.internal.pixelbuffer.PixelIterator;
import com.aspose.imaging.internal.metafile.RasterData;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

public abstract class RasterLoaderBase extends LockerBase implements FrameProvider {

    protected RasterLoaderBase(Bitmap sourceRaster, LockOptions options) {
        super(sourceRaster, options);
    }

    @Override
    public RasterData getFrame(boolean skipFrameCopy) {
        validateParameters();

        // stride and height are inherited; Java zero-fills the new array, which is what a skipped
        // copy returns.
        byte[] bytes = new byte[stride * height];
        if (!skipFrameCopy) {
	    	if (getSourceFormat() == getPixelFormat()) {
            	fillBytes(bytes);
            } else {
                fillFromColorModel(bytes);
            }
        }
        return new RasterData(width, height, getPixelFormat(), stride, 0, bytes);
    }

    protected abstract void fillBytes(byte[] bytes);

    protected void fillFromColorModel(byte[] bytes) {
        BufferedImage image = getImage();
        final ColorModel colorModel = image.getColorModel();
        final WritableRaster raster = image.getRaster();
        // The same elements array is passed to getDataElements for every pixel, which lets the
        // raster reuse it instead of allocating one per pixel.
        final Object elements = createElementsBuffer(raster);

        PixelIterator sourceBuffer = createPixelIterator(bytes);
        sourceBuffer.forEach(new PixelIterator.PixelVisitor() {
            @Override
            public void visit(int i, int j, int tx, int ty, OutputBuffer outBuffer) {
                // ColorModel.getRGB returns the pixel as ARGB in the default sRGB model, which is
                // the input mapSample expects.
                int argb = colorModel.getRGB(raster.getDataElements(tx, ty, elements));
                argb = mapSample(argb);

                writeSample(argb, outBuffer);
            }
        });
    }

    protected abstract void writeSample(int sample, OutputBuffer outBuffer);

    protected abstract int mapSample(int argb);

    protected void validateParameters() {
        // The rectangle must be non-empty and lie inside the image; x=90 with width 20 fails on a
        // 100-pixel-wide image.
        if (x < 0
                || y < 0
                || width < 1
                || height < 1
                || x + width > sourceImage.getWidth()
                || y + height > sourceImage.getHeight()) {
            throwInvalidFormat();
        }
        final int pixelFormat = getPixelFormat();
        // This check applies only when converting into format 1052676 from a different format, and
        // then isInvalidFormat decides it from the channel count.
        if (getSourceFormat() != 1052676
                && pixelFormat == 1052676
                && isInvalidFormat(getChannelCount())) {
            throwInvalidFormat();
        }
        // A channel count of 4 is always rejected, whatever the formats.
        if (getChannelCount() == 4) {
            throwInvalidFormat();
        }
        // These target formats are rejected regardless of the source format.
        if (pixelFormat == 131072
                || pixelFormat == 2097152
                || pixelFormat == 262144
                || pixelFormat == 0
                || pixelFormat == 1048576
                || pixelFormat == 65536
                || pixelFormat == 15
                || pixelFormat == 524288
        ) {
            throwInvalidFormat();
        }
    }

    /**
     * Every validation failure throws this same ArgumentException.
     */
    private void throwInvalidFormat() {
        throw new ArgumentException("Parameter 'format' is not valid");
    }
}
