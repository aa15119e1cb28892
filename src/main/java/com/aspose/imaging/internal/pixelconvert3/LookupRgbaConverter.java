/*
 * Converts a bitmap region to eight bytes per pixel: three lookup-table words for blue, green and
 * red, followed by a two-byte alpha word. packPixels derives each color word from the shared
 * ImageCropper table, indexed by channel and alpha. unpackPixels copies four source elements per
 * pixel as little-endian words in blue, green, red, alpha order.
 */
package com.aspose.imaging.internal.pixelconvert3;

import java.awt.image.DataBuffer;
import com.aspose.imaging.internal.bitmapaccess.BitmapLocker;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.imageops.ImageCropper;

@Deprecated
public class LookupRgbaConverter extends ByteWordConverter
{
    protected LookupRgbaConverter(Bitmap bitmap, BitmapLocker locker)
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

                int alpha = (val >> 24) & 0xFF;
                int red = (val >> 16) & 0xFF;
                int green = (val >> 8) & 0xFF;
                int blue = val & 0xFF;

                // The index puts the channel in the high byte and alpha in the low byte, so blue
                // 0x40 with alpha 0x80 looks up entry 0x4080; the mask keeps the index within 0 to
                // 65535.
                int item = (blue << 8) | alpha;
                int item16 = ImageCropper.getLookupTable()[item & 0xFFFF];

                int highByte16 = (item16 >> 8) & 0xFF;
                int lowByte16 = item16 & 0xFF;
                // Table words are written high byte first, unlike the alpha word below.
                result[targetIdx++] = (byte)highByte16;
                result[targetIdx++] = (byte)lowByte16;

                item = (green << 8) | alpha;
                item16 = ImageCropper.getLookupTable()[item & 0xFFFF];

                highByte16 = (item16 >> 8) & 0xFF;
                lowByte16 = item16 & 0xFF;
                result[targetIdx++] = (byte)highByte16;
                result[targetIdx++] = (byte)lowByte16;

                item = (red << 8) | alpha;
                item16 = ImageCropper.getLookupTable()[item & 0xFFFF];

                highByte16 = (item16 >> 8) & 0xFF;
                lowByte16 = item16 & 0xFF;
                result[targetIdx++] = (byte)highByte16;
                result[targetIdx++] = (byte)lowByte16;


                // Alpha is scaled by 32 and split by 255: alpha 255 gives 8160, written as 0 then
                // 32; alpha 128 gives 4096, written as 16 then 16.
                final int alphaValue = (alpha & 0xFF) << 5;
                result[targetIdx++] = (byte)(alphaValue % 255);
                result[targetIdx++] = (byte)((alphaValue / 255) & 0xFF);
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
                // Source elements are taken in red, green, blue, alpha order and may exceed 8
                // bits; the low 16 bits of each are kept.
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

            // Source and target row padding are skipped independently.
            srcIdx += scanPadding;
            targetIdx += padding;
        }
    }
}
