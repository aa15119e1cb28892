/*
 * Converts an int-packed image to three YCbCr bytes per pixel. It unpacks each int and passes the
 * channels to LookupPixelPacker one pixel at a time. The converter is initialized once, with the
 * packed RGB source and YCbCr destination formats, so its table is ready before the loop.
 */
package com.aspose.slides.internal.pixelreader;

import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.fs.IntRectangle;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

class PackedIntBgrResampler implements Encoder
{
    @Override
    public byte[] toBytes(BufferedImage image)
    {
        int w = image.getWidth();
        int h = image.getHeight();

        int[] source = ((DataBufferInt)image.getRaster().getDataBuffer()).getData();
        // The size comes from the data array, not from width times height, so every int in the
        // buffer gets three output bytes.
        byte[] dest = new byte[source.length * 3];

        IntRectangle rectangle = new IntRectangle(0, 0, w, h);
        PixelFormat2 srcFormat = PixelFormat2.getRgb24Packed();
        PixelFormat2 dstFormat = PixelFormat2.getYCbCr();
        LookupPixelPacker to_ycbcr =
            new LookupPixelPacker();
        to_ycbcr.initialize(w, h, srcFormat.getChannelCount() * w, null,
            srcFormat, rectangle, null, dstFormat,
            dstFormat.getChannelCount() * w, 0, null, null, 0, null);

        for (int i = 0; i < source.length; i++)
        {
            int v = source[i];

            // Bits 16-23 go first and bits 0-7 last, and the top byte (alpha for TYPE_INT_ARGB) is
            // dropped. For example, 0x80112233 gives 0x11, 0x22 and 0x33.
            byte r = (byte)(v >> 16 & 0xFF);
            byte g = (byte)(v >> 8 & 0xFF);
            byte b = (byte)(v >> 0 & 0xFF);

            to_ycbcr.convertPixel(r, g, b, dest, i * 3);
        }
        return dest;
    }
}
