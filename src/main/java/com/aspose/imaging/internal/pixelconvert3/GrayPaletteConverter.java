package com.aspose.imaging.internal.pixelconvert3;

import com.aspose.imaging.internal.bitmapaccess.BitmapLocker;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.metafile.Palette;

@Deprecated
public class GrayPaletteConverter extends ShortPixelConverter
{
    public GrayPaletteConverter(Bitmap bitmap, BitmapLocker locker)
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
        // Alpha is read but not used in the mapping.
        final int alpha = (value >> 24) & 0xFF;
        final float dot = ((value >> 16) & 0xFF) + ((value >> 8) & 0xFF) + (value & 0xFF);
        // The channel average lies in 0..255, so the rounded index stays within a 256-entry
        // palette.
        return Palette.ARGB256_PALETTE[Math.round((dot / 3.0f))];
    }
}
