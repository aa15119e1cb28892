package com.aspose.imaging.internal.pixelconvert3;

import com.aspose.imaging.internal.bitmapaccess.BitmapLocker;
import com.aspose.imaging.internal.colors.ColorConverter;
import com.aspose.imaging.internal.graphics.Bitmap;

/**
 * Packs each pixel as a 16-bit RGB565 word via ColorConverter.
 */
@Deprecated
public class Rgb565Converter extends ShortPixelConverter
{
    public Rgb565Converter(Bitmap bitmap, BitmapLocker locker)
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
        return ColorConverter.toRgb565(value);
    }
}
