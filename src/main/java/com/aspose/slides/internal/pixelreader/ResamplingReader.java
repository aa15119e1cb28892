/*
 * Converts a byte-backed image with three bytes per pixel into YCbCr bytes through the plain
 * PixelConverter, covering the whole image with one convert call. The factory uses it for
 * TYPE_3BYTE_BGR images.
 */
package com.aspose.slides.internal.pixelreader;

import com.aspose.slides.internal.converters.PixelConverter;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.fs.IntRectangle;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

class ResamplingReader implements Encoder
{
    @Override
    public byte[] toBytes(BufferedImage image)
    {
        int w = image.getWidth();
        int h = image.getHeight();

        byte[] source = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();
        // The output has the same length as the source because both sides carry three bytes per
        // pixel.
        byte[] dest = new byte[source.length];

        IntRectangle rectangle = new IntRectangle(0, 0, w, h);
        PixelFormat2 srcFormat = PixelFormat2.getRgb24Packed();
        PixelFormat2 dstFormat = PixelFormat2.getYCbCr();
        PixelConverter to_ycbcr =
            new PixelConverter();
        // Both row sizes are three times the width, so rows are taken as unpadded.
        to_ycbcr.initialize(w, h, srcFormat.getChannelCount() * w, null,
            srcFormat, rectangle, null, dstFormat,
            dstFormat.getChannelCount() * w, 0, null, null, 0, null);

        to_ycbcr.convert(rectangle, source, 0, dest, 0);

        return dest;
    }
}
