/*
 * Converts a bitmap region to 32-bit pixels stored as blue, green, red, alpha in each four-byte
 * group. packPixels splits caller-supplied ARGB ints into bytes. unpackPixels copies from the
 * locked data buffer, reading either one byte per channel or one packed int per pixel. Both skip
 * padding bytes after each target row.
 */
package com.aspose.imaging.internal.pixelconvert3;

import java.awt.image.DataBuffer;
import com.aspose.imaging.internal.bitmapaccess.BitmapLocker;
import com.aspose.imaging.internal.graphics.Bitmap;

@Deprecated
public class Argb32Converter extends RasterConverter
{
    public Argb32Converter(Bitmap bitmap, BitmapLocker locker)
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
        byte[] word = new byte[4];
        int targetIdx = 0;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                // Pixels are read row by row with a scan width equal to width, so argb must hold
                // at least width*height entries.
                int val = argb[y * width + x];

                word[0] = (byte)((val >> 24) & 0xff);
                word[1] = (byte)((val >> 16) & 0xff);
                word[2] = (byte)((val >> 8) & 0xff);
                word[3] = (byte)(val & 0xff);

                // Bytes are written in the reverse of their extraction order, so 0x80FF4020
                // becomes 0x20, 0x40, 0xFF, 0x80.
                result[targetIdx++] = word[3];
                result[targetIdx++] = word[2];
                result[targetIdx++] = word[1];
                result[targetIdx++] = word[0];
            }

            // The padding bytes after each row are skipped and left untouched.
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
        // A byte buffer holds four elements per pixel and any other type holds one packed element
        // per pixel, so this branch also decides how far srcIdx advances.
        boolean isByteBuffer = buffer.getDataType() == DataBuffer.TYPE_BYTE;
        int srcIdx = getBufferOffset();
        int scanPadding = getBufferRowPadding();
        int targetIdx = 0;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                byte alpha, red, green, blue;
                if (isByteBuffer)
                {
                    // Byte elements arrive in the order alpha, blue, green, red.
                    alpha = (byte)buffer.getElem(srcIdx++);
                    blue = (byte)buffer.getElem(srcIdx++);
                    green = (byte)buffer.getElem(srcIdx++);
                    red = (byte)buffer.getElem(srcIdx++);
                }
                else
                {
                    int argb = buffer.getElem(srcIdx++);
                    alpha = (byte)((argb >> 24) & 0xFF);
                    red = (byte)((argb >> 16) & 0xFF);
                    green = (byte)((argb >> 8) & 0xFF);
                    blue = (byte)(argb & 0xFF);
                }

                raw[targetIdx++] = blue;
                raw[targetIdx++] = green;
                raw[targetIdx++] = red;
                raw[targetIdx++] = alpha;
            }

            // Source row padding and target padding are skipped separately, since the two layouts
            // can differ.
            srcIdx += scanPadding;
            targetIdx += padding;
        }
    }
}
