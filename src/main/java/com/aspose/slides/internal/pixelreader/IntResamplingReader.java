/*
 * Converts a byte-backed image with four bytes per pixel into a packed buffer of three YCbCr bytes
 * per pixel, covering the whole image in one call. RowProcessor is first initialized with the RGBA
 * source format, the YCbCr target format and their row sizes, and then does the per-pixel
 * arithmetic.
 */
package com.aspose.slides.internal.pixelreader;

import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.fs.IntRectangle;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class IntResamplingReader implements Encoder
{
    @Override
    public byte[] toBytes(BufferedImage image)
    {
        int w = image.getWidth();
        int h = image.getHeight();

        byte[] source = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();
        // The output has three bytes per pixel and no row padding, so a 10 x 2 image gives 60
        // bytes.
        byte[] dest = new byte[w * h * 3];

        IntRectangle rectangle = new IntRectangle(0, 0, w, h);
        PixelFormat2 srcFormat = PixelFormat2.getRgba32();
        PixelFormat2 dstFormat = PixelFormat2.getYCbCr();
        RowProcessor to_ycbcr =
            new RowProcessor();
        // Each row size is the channel count times the width, so source rows are taken as
        // unpadded.
        to_ycbcr.initialize(w, h, srcFormat.getChannelCount() * w, null,
            srcFormat, rectangle, null, dstFormat,
            dstFormat.getChannelCount() * w, 0, null, null, 0, null);

        to_ycbcr.convert(rectangle, source, 0, dest, 0);

        return dest;
    }
}
