/*
 * Converts interleaved or planar four-component pixels to three-byte RGB or BGR through an ICC
 * transform. Each pixel's bytes are inverted, the first three are read as Y, Cb and Cr and turned
 * into RGB with YCbCr coefficients, and that RGB is inverted and clamped into cyan, magenta and
 * yellow fractions; the inverted fourth byte becomes the K fraction. The transform from
 * getTransform is fetched once per call and maps the four fractions to RGB, which is scaled by 255
 * and stored.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.enums.ValueConverter;

public class IccInvertedCmykConverter extends CachedConverter
{
    @Override
    protected void convertLine(byte source[], int srcOffset, int line, int sourceWidth, int lineCount, byte dest[], int destOffset, int destLineSize)
    {

        // Pixel format code 1 writes blue first; any other code writes red first.
        boolean isBgr = this.destinationFormat.getPixelFormat() == 1;
        double cmyk[] = new double[4];
        double rgb[] = new double[3];
        int srcOff = srcOffset;
        int dstOff = destOffset;
        com.aspose.imaging.internal.colormanagement.icc.EntryVisitor tf = getTransform();
        for (int y = 0; y < lineCount; y++)
        {
            int src = srcOff;
            int dst = dstOff;
            for (int x = 0; x < sourceWidth; x++)
            {
                // Source pixels are read four bytes at a time; destination pixels take three.
                byte yyy = (byte) (255 - (source[src++] & 0xFF));
                byte cb2 = (byte) (255 - (source[src++] & 0xFF));
                byte cr2 = (byte) (255 - (source[src++] & 0xFF));
                byte k2 = (byte) (255 - (source[src++] & 0xFF));

                // The constant terms fold in the centring of Cb and Cr on 128, e.g. 1.402 × 128 =
                // 179.456.
                double r = (yyy & 0xFF) + (1.402 * (cr2 & 0xFF)) - 179.456;
                double g = (yyy & 0xFF) - (0.34414 * (cb2 & 0xFF)) - (0.71414 * (cr2 & 0xFF)) + 135.45984;
                double b = (yyy & 0xFF) + (1.7718 * (cb2 & 0xFF)) - 226.816;

                // Example: source bytes 127, 127, 127, 0 invert to Y = Cb = Cr = 128 and K = 255;
                // red and green both come out 128, so cyan and magenta are (255 - 128) / 255 ≈
                // 0.498 and K = 1.0.
                double r2 = 255 - r;
                double g2 = 255 - g;
                double b2 = 255 - b;

                // Clamping keeps out-of-range YCbCr results inside 0..255, so each fraction stays
                // in 0..1.
                cmyk[0] = clamp(r2, 0.0, 255.0) / 255.0;
                cmyk[1] = clamp(g2, 0.0, 255.0) / 255.0;
                cmyk[2] = clamp(b2, 0.0, 255.0) / 255.0;
                cmyk[3] = (k2 & 0xFF) / 255.0;

                tf.transform(cmyk, rgb);
                if (isBgr)
                {
                    dest[dst++] = ValueConverter.toUnsignedByte(rgb[2] * 255.0);
                    dest[dst++] = ValueConverter.toUnsignedByte(rgb[1] * 255.0);
                    dest[dst++] = ValueConverter.toUnsignedByte(rgb[0] * 255.0);
                }
                else
                {
                    dest[dst++] = ValueConverter.toUnsignedByte(rgb[0] * 255.0);
                    dest[dst++] = ValueConverter.toUnsignedByte(rgb[1] * 255.0);
                    dest[dst++] = ValueConverter.toUnsignedByte(rgb[2] * 255.0);
                }
            }

            srcOff += this.sourceLineSize;
            // Rows advance by sourceLineSize in the source and by destLineSize in the destination.
            dstOff += destLineSize;
        }
    }

    /**
     * Returns min for values below it and otherwise the smaller of the value and max.
     */
    private static double clamp(double value, double min, double max)
    {
        return value < min ? min : Math.min(value, max);
    }

    @Override
    protected void convertPlanarRows(Rectangle lineRegion, byte source[][], int srcOffset, int srcCoord, int srcBufferOffset, int rowCount, byte dest[], int destOffset, int destLineSize, int srcLineSize)
    {
        boolean isBgr = this.destinationFormat.getPixelFormat() == 1;
        // Planes 0 to 3 share one index per pixel, starting at the region's top row.
        int rowOffset = srcOffset + lineRegion.getTop() * srcLineSize;
        int dstOff = destOffset;
        double cmyk[] = new double[4];
        double rgb[] = new double[3];
        int x2 = lineRegion.getRight();
        // Only columns left..right-1 are converted; each destination row starts destLineSize
        // after the previous one.
        int x1 = lineRegion.getLeft();

        com.aspose.imaging.internal.colormanagement.icc.EntryVisitor tf = getTransform();

        for (int y = 0; y < rowCount; y++)
        {
            for (int x = x1; x < x2; x++)
            {
                int srcPos = rowOffset + x;

                // Planar pixels go through the same inversion, YCbCr and clamping steps as the
                // interleaved path.
                byte yyy = (byte) (255 - (source[0][srcPos] & 0xFF));
                byte cb2 = (byte) (255 - (source[1][srcPos] & 0xFF));
                byte cr2 = (byte) (255 - (source[2][srcPos] & 0xFF));
                byte k2 = (byte) (255 - (source[3][srcPos] & 0xFF));

                double r = (yyy & 0xFF) + (1.402 * (cr2 & 0xFF)) - 179.456;
                double g = (yyy & 0xFF) - (0.34414 * (cb2 & 0xFF)) - (0.71414 * (cr2 & 0xFF)) + 135.45984;
                double b = (yyy & 0xFF) + (1.7718 * (cb2 & 0xFF)) - 226.816;

                double r2 = 255 - r;
                double g2 = 255 - g;
                double b2 = 255 - b;

                cmyk[0] = clamp(r2, 0.0, 255.0) / 255.0;
                cmyk[1] = clamp(g2, 0.0, 255.0) / 255.0;
                cmyk[2] = clamp(b2, 0.0, 255.0) / 255.0;
                cmyk[3] = (k2 & 0xFF) / 255.0;

                tf.transform(cmyk, rgb);
                if (isBgr)
                {
                    dest[dstOff++] = ValueConverter.toUnsignedByte(rgb[2] * 255.0);
                    dest[dstOff++] = ValueConverter.toUnsignedByte(rgb[1] * 255.0);
                    dest[dstOff++] = ValueConverter.toUnsignedByte(rgb[0] * 255.0);
                }
                else
                {
                    dest[dstOff++] = ValueConverter.toUnsignedByte(rgb[0] * 255.0);
                    dest[dstOff++] = ValueConverter.toUnsignedByte(rgb[1] * 255.0);
                    dest[dstOff++] = ValueConverter.toUnsignedByte(rgb[2] * 255.0);
                }
            }

            rowOffset += srcLineSize;
            dstOff = destOffset + (y + 1) * destLineSize;
        }
    }
}
