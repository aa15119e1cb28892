/*
 * Converts a bitmap region to 24-bit pixels laid out as blue, green, red, three bytes each,
 * discarding alpha. packPixels extracts the channels from ARGB ints. unpackPixels copies three
 * source elements per pixel unchanged. Both leave padding bytes after every target row.
 */
package com.aspose.imaging.internal.pixelconvert3;

import java.awt.image.DataBuffer;
import com.aspose.imaging.internal.bitmapaccess.BitmapLocker;
import com.aspose.imaging.internal.graphics.Bitmap;

/**
 * Packer to 24bit B8|G8|R8
 */
@Deprecated
public class Bgr24Converter extends RasterConverter
{
    public Bgr24Converter(Bitmap bitmap, BitmapLocker locker)
    {
        super(bitmap, locker);
    }

    /**
     * Convert pixels to bytes
     * @param argb the array of pixels
     * @param raw the target array
     */
    @Override
    protected void packPixels(int[] argb, byte[] raw)
    {
        byte[] colors = new byte[3];
        int rawIdx = 0;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                int val = argb[y * width + x];
                colors[0] = (byte)((val >> 16) & 0xFF);
                colors[1] = (byte)((val >> 8) & 0xFF);
                colors[2] = (byte)(val & 0xFF);

                // Writing index 2 first yields blue, green, red; for 0x00112233 the bytes are
                // 0x33, 0x22, 0x11.
                raw[rawIdx++] = colors[2];
                raw[rawIdx++] = colors[1];
                raw[rawIdx++] = colors[0];
            }

            rawIdx += padding;
        }
    }

    /**
     * Copy pixels of the source buffer to bytes
     * @param raw the target array of bytes
     */
    @Override
    protected void unpackPixels(byte[] raw)
    {
        DataBuffer buffer = getDataBuffer();
        int rawIdx = getBufferOffset();
        int scanPadding = getBufferRowPadding();
        int targetIdx = 0;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                // Three consecutive elements are taken per pixel in stored order with no
                // reordering, so the target byte order matches the source.
                int blue = buffer.getElem(rawIdx++);
                int green = buffer.getElem(rawIdx++);
                int red = buffer.getElem(rawIdx++);

                raw[targetIdx++] = (byte)blue;
                raw[targetIdx++] = (byte)green;
                raw[targetIdx++] = (byte)red;
            }

            // srcIdx skips the source row padding while targetIdx skips the target padding.
            rawIdx += scanPadding;
            targetIdx += padding;
        }
    }
}
