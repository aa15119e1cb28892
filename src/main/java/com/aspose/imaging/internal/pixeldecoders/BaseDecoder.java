/*
 * Holds the source raster and drives decoding into the bitmap lock. convert first validates the
 * source against the bitmap. It decodes only in write mode or when both pixel formats match. It
 * then hands off to the subclass: fillRaster for matching formats, fillImage for a format
 * conversion.
 */
package com.aspose.imaging.internal.pixeldecoders;

import com.aspose.imaging.internal.Exceptions.AccessViolationException;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.internal.bitmaplock.BitmapLockBase;
import com.aspose.imaging.internal.bitmaplock.LockOptions;
import com.aspose.imaging.internal.pixelconvert2.Converter;

/**
 * Basic decoder.
 *
 */
public abstract class BaseDecoder extends BitmapLockBase implements Converter {
    /**
     * The raster passed to the constructor, read by validate and getRawData.
     */
    protected RasterData source;

    public BaseDecoder(Bitmap bitmap, LockOptions lockOptions, RasterData source) {
        super(bitmap, lockOptions);
        this.source = source;
    }

    @Override
    public void convert() {
        validate(source);
        // Outside write mode with differing formats nothing is written and convert returns
        // silently.
        if(!canDecode()) {
            return;
        }

        if(getImagePixelFormat() == getDataPixelFormat()) {
            fillRaster();
        }
        else {
            // Reached only in write mode, since canDecode rejects differing formats otherwise.
            fillImage();
        }
    }

    protected abstract void fillRaster();

    protected abstract void fillImage();

    protected byte[] getRawData() {
        // Assumes the pixel buffer is backed by a byte array; any other array type makes the cast
        // throw ClassCastException.
        return (byte[]) source.getPixels().getBuffer().getArray();
    }

    private void validate(RasterData source) {
        // 197634 - Format4bppIndexed
        if (isWriteMode(getLockMode()))
        {
            // Because && binds tighter than ||, the width check is waived for a Format4bppIndexed
            // bitmap, but the height check applies to every write-mode lock.
            if (source.getWidth() > bitmap.getWidth() && bitmap.getPixelFormat() != 197634 || source.getHeight() > bitmap.getHeight())
                throw new AccessViolationException();
        }

        // 1052676 - Format16bppGrayScale
        if ((getDataPixelFormat() == 1052676) && (getImagePixelFormat() != getDataPixelFormat()) &&
                 isWriteMode(getLockMode())
        )
            throw new ArgumentException("Parameter 'format' is not valid");
    }

    private boolean canDecode() {
        return isWriteMode(getLockMode()) || (getImagePixelFormat() == getDataPixelFormat());
    }
}
