/*
 * Converts a bitmap region to eight bytes per pixel: blue, green and red are each widened to a
 * two-byte word by toTwoBytes, then a two-byte alpha word follows. unpackPixels instead reads four
 * source elements per pixel as red, green, blue, alpha. It writes them as little-endian words in
 * blue, green, red, alpha order. Both paths skip padding after each target row.
 */
package com.aspose.imaging.internal.pixelconvert3;

import java.awt.image.DataBuffer;
import com.aspose.imaging.internal.bitmapaccess.BitmapLocker;
import com.aspose.imaging.internal.graphics.Bitmap;

@Deprecated
public class Rgb48AlphaConverter extends ByteWordConverter
{
    protected Rgb48AlphaConverter(Bitmap bitmap, BitmapLocker locker)
    {
        super(bitmap, locker);
    }

    /**
     * Convert pixels to bytes
     *
     * @param argb   the array of pixels
     * @param result the target array
     */
    @Override
    protected void packPixels(int[] argb, byte[] result)
    {
        int targetIdx = 0;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                int val = argb[y * width + x];

                byte alpha = (byte)((val >> 24) & 0xff);
                byte red = (byte)((val >> 16) & 0xff);
                byte green = (byte)((val >> 8) & 0xff);
                byte blue = (byte)(val & 0xff);

                // Blue, green and red are written in that order, two bytes each, so a pixel
                // occupies six bytes before alpha.
                for (byte b : toTwoBytes(blue))
                    result[targetIdx++] = b;

                for (byte b : toTwoBytes(green))
                    result[targetIdx++] = b;

                for (byte b : toTwoBytes(red))
                    result[targetIdx++] = b;

                // The mask undoes sign extension of the byte alpha before scaling by 32; alpha 200
                // gives 6400, stored as 25 then 25.
                final int alphaValue = (alpha & 0xFF) << 5;
                result[targetIdx++] = (byte)(alphaValue % 255);
                result[targetIdx++] = (byte)(alphaValue / 255 & 0xFF);
            }

            targetIdx += padding;
        }
    }

    /**
     * Copy pixels of the source buffer to bytes
     *
     * @param raw the target array of bytes
     */
    @Override
    protected void unpackPixels(byte[] raw)
    {
        DataBuffer buffer = getDataBuffer();
        int srcIdx = getBufferOffset();
        int scanPadding = getBufferRowPadding();
        int targetIdx = 0;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                // Elements can hold more than 8 bits; bits 8 to 15 go into the second byte of each
                // word.
                int red = buffer.getElem(srcIdx++);
                int green = buffer.getElem(srcIdx++);
                int blue = buffer.getElem(srcIdx++);
                int alpha = buffer.getElem(srcIdx++);

                raw[targetIdx++] = (byte)(blue & 0xff);
                raw[targetIdx++] = (byte)((blue >> 8) & 0xff);
                raw[targetIdx++] = (byte)(green & 0xff);
                raw[targetIdx++] = (byte)((green >> 8) & 0xff);
                raw[targetIdx++] = (byte)(red & 0xff);
                raw[targetIdx++] = (byte)((red >> 8) & 0xff);
                raw[targetIdx++] = (byte)(alpha & 0xff);
                raw[targetIdx++] = (byte)((alpha >> 8) & 0xff);
            }

            // Source and target padding are skipped separately.
            srcIdx += scanPadding;
            targetIdx += padding;
        }
    }
}
