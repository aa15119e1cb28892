/*
 * Copies a buffer with three bytes per pixel while exchanging the first and third byte of every
 * pixel, which turns B,G,R triples into R,G,B.
 */
package com.aspose.slides.internal.pixelreader;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

class SwapChannelsBytes implements Encoder
{
    @Override
    public byte[] toBytes(BufferedImage image)
    {
        byte[] source_pixels = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();

        byte[] dest = new byte[source_pixels.length];
        // The loop steps by three, so the buffer length must be a multiple of three, or the i + 2
        // read runs past the end.
        for (int i = 0; i < source_pixels.length; i += 3)
        {
            byte r = source_pixels[i];
            byte g = source_pixels[i + 1];

            dest[i] = source_pixels[i + 2];
            dest[i + 1] = g;
            dest[i + 2] = r;
        }
        return dest;
    }
}
