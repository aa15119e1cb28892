/*
 * Unpacks pixels stored as four bytes in red, green, blue, alpha order into packed ARGB ints, one
 * row segment at a time for the PixelRowConverter base.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;

public class Argb32Reader extends PixelRowConverter
{
    protected final int bytesPerPixel;

    public Argb32Reader(int bitsPerPixel, int width, int height, Rectangle clip)
    {
        super(bitsPerPixel, width, height, clip.Clone());

        this.bytesPerPixel = bitsPerPixel / 8;
    }

    @Override
    protected void convertPixels(Object dest, int[] destIdx, ByteStore src, int srcIdx, int columnOffset,	int pixelCount)
    {
        int[] d = ValueConverter.checkedCast(dest, int[].class);

        for (int i = 0; i < pixelCount; i++)
        {
            // Byte 3 becomes the top alpha byte and bytes 0 to 2 fill red, green and blue, so
            // bytes 10, 20, 30, 255 give 0xFF0A141E.
            int val = ((src.get(srcIdx + 3) & 0xFF) << 24) | ((src.get(srcIdx) & 0xFF) << 16) | ((src.get(srcIdx + 1) & 0xFF) << 8) | ((src.get(srcIdx + 2) & 0xFF) << 0);
            d[destIdx[0]++] = val;

            srcIdx += bytesPerPixel;
        }
    }
}
