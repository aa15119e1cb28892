/*
 * Base for converters that write each 8-bit channel as a two-byte little-endian word, widening it
 * through ImageCropper.expandToWord in toTwoBytes.
 */
package com.aspose.imaging.internal.pixelconvert3;

import com.aspose.imaging.internal.bitmapaccess.BitmapLocker;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.imageops.ImageCropper;

public abstract class ByteWordConverter extends RasterConverter
{
    protected ByteWordConverter(Bitmap bitmap, BitmapLocker locker)
    {
        super(bitmap, locker);
    }

    /**
     * Convert byte to bytes
     *
     * @param b the source byte
     * @return target array
     */
    protected byte[] toTwoBytes(byte b)
    {
        byte[] word = new byte[2];
        int val = ImageCropper.expandToWord(b);
        // Values up to 255, including any negative value, get a zero high byte; larger ones such
        // as 0x1234 give 0x34, 0x12.
        if (val > 255)
        {
            word[0] = (byte) (val & 0xFF);
            word[1] = (byte) (val >> 8 & 0xFF);
        }
        else
        {
            word[0] = (byte) (val & 0xFF);
            word[1] = 0;
        }

        return word;
    }
}
