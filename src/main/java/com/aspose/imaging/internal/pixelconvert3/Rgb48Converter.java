/*
 * Converts a bitmap region to 48-bit pixels, six bytes each, with no alpha. packPixels widens
 * blue, green and red from ARGB ints into two-byte words, in that order, via toTwoBytes.
 * unpackPixels copies three source elements per pixel as little-endian words in red, green, blue
 * order. Both skip padding after each target row.
 */
package com.aspose.imaging.internal.pixelconvert3;

import java.awt.image.DataBuffer;
import com.aspose.imaging.internal.bitmapaccess.BitmapLocker;
import com.aspose.imaging.internal.graphics.Bitmap;

@Deprecated
public class Rgb48Converter extends ByteWordConverter
{
    public Rgb48Converter(Bitmap bitmap, BitmapLocker locker)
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

                // The alpha byte of each ARGB int is ignored.
                byte red = (byte)((val >> 16) & 0xff);
                byte green = (byte)((val >> 8) & 0xff);
                byte blue = (byte)(val & 0xff);

                for (byte b : toTwoBytes(blue))
                    result[targetIdx++] = b;

                for (byte b : toTwoBytes(green))
                    result[targetIdx++] = b;

                for (byte b : toTwoBytes(red))
                    result[targetIdx++] = b;
            }

            // Padding is skipped after each row of width*6 bytes.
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
                // Elements are read as red, green, blue and written in that same order, each as
                // low byte then high byte, so 0x1234 becomes 0x34, 0x12.
                int red = buffer.getElem(srcIdx++);
                int green = buffer.getElem(srcIdx++);
                int blue = buffer.getElem(srcIdx++);

                raw[targetIdx++] = (byte)(red & 0xFF);
                raw[targetIdx++] = (byte)((red >> 8) & 0xFF);
                raw[targetIdx++] = (byte)(green & 0xFF);
                raw[targetIdx++] = (byte)((green >> 8) & 0xFF);
                raw[targetIdx++] = (byte)(blue & 0xFF);
                raw[targetIdx++] = (byte)((blue >> 8) & 0xFF);
            }

            // Source padding and target padding are skipped separately.
            srcIdx += scanPadding;
            targetIdx += padding;
        }
    }
}
