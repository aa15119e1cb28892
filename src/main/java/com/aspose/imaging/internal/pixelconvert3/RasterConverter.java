/*
 * Base for converters that produce a RasterData frame from a bitmap region. getFrame validates the
 * format pair and allocates stride*height bytes. It fills them with unpackPixels, which copies the
 * data buffer, when source and target formats match. Otherwise it runs packPixels on ARGB ints
 * taken from the buffered image; subclasses supply both methods.
 */
package com.aspose.imaging.internal.pixelconvert3;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.bitmapaccess.BitmapAccessor;
import com.aspose.imaging.internal.bitmapaccess.BitmapLocker;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.internal.pixelconvert2.FrameProvider;

public abstract class RasterConverter extends BitmapAccessor implements FrameProvider
{
    protected RasterConverter(Bitmap bitmap, BitmapLocker locker)
    {
        super(bitmap, locker);
    }

    protected abstract void packPixels(int[] pixels, byte[] data);
    protected abstract void unpackPixels(byte[] data);

    @Override
    public RasterData getFrame(boolean excludePixel)
    {
        validateFormat();

        // When excludePixel is true this buffer is returned still zero-filled, giving a frame with
        // size and format but no pixel data.
        byte[] targetBuf = new byte[stride * height];
        if (!excludePixel)
        {
            if (getSourceFormat() == getTargetFormat())
            {
                unpackPixels(targetBuf);
            }
            else
            {
                // getRGB yields default-model ARGB ints for the region starting at the origin,
                // with a scan width of width, which is the row-by-row layout packPixels walks.
                int[] sourceBuf = getBufferedImage().getRGB(originX, originY, width, height, null, 0, width);
                packPixels(sourceBuf, targetBuf);
            }
        }

        return new RasterData(width, height, getTargetFormat(), stride, 0, targetBuf);
    }

    protected void validateFormat()
    {
        final int format = getTargetFormat();
        // This check applies only when the target is this code, the source differs from it and the
        // format code is flagged as unsupported; format code 4 is rejected next regardless of
        // target.
        if (format == 1052676 && getSourceFormat() != 1052676 && isUnsupportedFormatCode(getFormatCode()))
        {
            throw new ArgumentException("Parameter 'format' is not valid");
        }

        if (getFormatCode() == 4)
        {
            throw new ArgumentException("Parameter 'format' is not valid");
        }

        // target formats these converters cannot produce
        if (format == 131072 ||
            format == 2097152 ||
            format == 262144 ||
            format == 0 ||
            format == 1048576 ||
            format == 65536 ||
            format == 15 ||
            format == 524288)
        {
            throw new ArgumentException("Parameter 'format' is not valid");
        }
    }
}
