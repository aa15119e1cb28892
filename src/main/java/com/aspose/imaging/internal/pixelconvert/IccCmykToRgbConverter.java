/*
 * Converts interleaved or planar CMYK to three-byte RGB or BGR through an ICC transform fetched
 * from the inherited getTransform. Both methods invert each source byte and divide by 255 to get
 * fractions in 0..1, hand the four fractions to the transform, and scale the three results by 255
 * before storing them with ValueConverter.toUnsignedByte. The transform is fetched once per call
 * and reused for every pixel, along with the two working arrays.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.enums.ValueConverter;

public class IccCmykToRgbConverter extends CachedConverter
{

    @Override
    protected void convertLine(byte source[], int srcOffset, int line, int sourceWidth, int sourceChannelsCount, byte dest[], int destOffset, int destChannelsCount)
    {
        double cmyk[] = new double[4];
        double rgb[] = new double[3];

        int sc = this.sourceFormat.getChannelsCount();
        int dc = this.destinationFormat.getChannelsCount();
        int src = srcOffset;
        int dst = destOffset;
        // A destination pixel format code of 1 selects blue-first order; any other code writes red
        // first.
        boolean isBgr = this.destinationFormat.getPixelFormat() == 1;

        com.aspose.imaging.internal.colormanagement.icc.EntryVisitor tf = getTransform();
        for (int y = 0; y < sourceChannelsCount; y++)
        {
            int srcPos = src;
            int dstPos = dst;
            for (int x = 0; x < sourceWidth; x++)
            {

                // Example: a stored byte of 0 becomes (255 - 0) / 255 = 1.0, and 255 becomes 0.0.
                cmyk[0] = (255 - (source[srcPos ] & 0xFF)) / 255.0;
                cmyk[1] = (255 - (source[srcPos + 1 ] & 0xFF)) / 255.0;
                cmyk[2] = (255 - (source[srcPos + 2 ] & 0xFF)) / 255.0;
                cmyk[3] = (255 - (source[srcPos + 3 ] & 0xFF)) / 255.0;

                tf.transform(cmyk, rgb);
                if (isBgr)
                {
                    dest[dstPos] =ValueConverter.toUnsignedByte(rgb[2] * 255.0);
                    dest[dstPos + 1] =ValueConverter.toUnsignedByte(rgb[1] * 255.0);
                    dest[dstPos + 2] = ValueConverter.toUnsignedByte(rgb[0] * 255.0);
                }
                else
                {
                    dest[dstPos] =ValueConverter.toUnsignedByte(rgb[0] * 255.0);
                    dest[dstPos + 1] =ValueConverter.toUnsignedByte(rgb[1] * 255.0);
                    dest[dstPos + 2] =ValueConverter.toUnsignedByte(rgb[2] * 255.0);
                }

                // Pointers step by the formats' channel counts, so extra source channels are
                // skipped and destination bytes after the third are left as they were.
                srcPos += sc;
                dstPos += dc;
            }

            src += this.sourceLineSize;
            // Source rows advance by sourceLineSize, while the destination row start advances by
            // destChannelsCount.
            dst += destChannelsCount;
        }
    }

    @Override
    protected void convertPlanarRows(Rectangle lineRegion, byte source[][], int srcOffset, int srcCoord, int srcBufferOffset, int rowCount, byte dest[], int destOffset, int destLineSize, int srcLineSize)
    {
        int cmykLength = 4;
        int rgbLength = 3;
        double cmyk[] = new double[cmykLength];
        double rgb[] = new double[rgbLength];

        // Planes 0 to 3 hold the four components and share one index, rowOffset + x, which starts
        // at the region's top row.
        int rowOffset = srcOffset + lineRegion.getTop() * srcLineSize;
        int dstOff = destOffset;
        boolean isBgr = this.destinationFormat.getPixelFormat() == 1;
        int x2 = lineRegion.getRight();


        com.aspose.imaging.internal.colormanagement.icc.EntryVisitor tf = getTransform();

        for (int y = 0; y < rowCount; y++)
        {
            int dstPos = dstOff;
            // Only columns left to right - 1 are converted, and the destination is packed three
            // bytes per pixel from each row start.
            for (int x = lineRegion.getLeft(); x < x2; x++)
            {
                int srcPos = rowOffset + x;

                cmyk[0] = (255 - (source[0][srcPos] & 0xFF)) / 255.0;
                cmyk[1] = (255 - (source[1][srcPos] & 0xFF)) / 255.0;
                cmyk[2] = (255 - (source[2][srcPos] & 0xFF)) / 255.0;
                cmyk[3] = (255 - (source[3][srcPos] & 0xFF)) / 255.0;

                tf.transform(cmyk, rgb);
                if (isBgr)
                {
                    dest[dstPos++] = ValueConverter.toUnsignedByte(rgb[2] * 255.0);
                    dest[dstPos++] = ValueConverter.toUnsignedByte(rgb[1] * 255.0);
                    dest[dstPos++] = ValueConverter.toUnsignedByte(rgb[0] * 255.0);
                }
                else
                {
                    dest[dstPos++] = ValueConverter.toUnsignedByte(rgb[0] * 255.0);
                    dest[dstPos++] = ValueConverter.toUnsignedByte(rgb[1] * 255.0);
                    dest[dstPos++] = ValueConverter.toUnsignedByte(rgb[2] * 255.0);
                }
            }

            rowOffset += srcLineSize;
            // Destination rows start destLineSize bytes apart, however many bytes a row wrote.
            dstOff += destLineSize;
        }
    }
}
