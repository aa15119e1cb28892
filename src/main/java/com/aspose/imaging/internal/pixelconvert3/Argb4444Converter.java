package com.aspose.imaging.internal.pixelconvert3;

import com.aspose.imaging.internal.bitmapaccess.BitmapLocker;
import com.aspose.imaging.internal.colors.ColorConverter;
import com.aspose.imaging.internal.graphics.Bitmap;

/**
 * Packs each pixel as a 16-bit ARGB4444 word via ColorConverter.
 */
@Deprecated
public class Argb4444Converter extends ShortPixelConverter
{
    protected Argb4444Converter(Bitmap bitmap, BitmapLocker locker)
    {
        super(bitmap, locker);
    }

    /**
     * Convert integer to short value
     * @param value the integer representation of color
     * @return short representation of color
     */
    @Override
    protected int mapPixel(int value)
    {
        // The result must fit 16 bits; packPixels keeps only the low word.
        return ColorConverter.toArgb4444(value);
    }
}
