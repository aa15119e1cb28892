/*
 * Unpacks each int pixel into three bytes, bits 16-23 first and bits 0-7 last, and discards the
 * top byte. No colour conversion is done.
 */
package com.aspose.slides.internal.pixelreader;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

public class PackedIntToRgbBytes implements Encoder
{
    @Override
    public byte[] toBytes(BufferedImage image)
    {
        int[] source_pixels = ((DataBufferInt)image.getRaster().getDataBuffer()).getData();

        byte[] dest = new byte[source_pixels.length * 3];
        for (int i = 0; i < source_pixels.length; i++)
        {
            int value = source_pixels[i];
            byte r = (byte)(value >> 16 & 0xff);
            byte g = (byte)(value >> 8 & 0xff);
            byte b = (byte)(value >> 0 & 0xff);

            int k = i * 3;
            // The output is interleaved at i * 3, so 0xFF336699 at index 2 fills bytes 6 to 8 with
            // 0x33, 0x66 and 0x99.
            dest[k] = r;
            dest[k + 1] = g;
            dest[k + 2] = b;
        }
        return dest;
    }
}
