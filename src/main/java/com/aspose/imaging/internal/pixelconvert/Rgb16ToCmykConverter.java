/*
 * Turns 16-bit RGB pixels into four-byte CMYK pixels whose values run opposite to ink amounts,
 * with 255 meaning no ink. Rgb16Converter picks convert555 or convert565 from the source format.
 * Both methods read a little-endian value and widen its fields to 8-bit components. They then
 * apply the same CMYK formula, handling black and white first.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

class Rgb16ToCmykConverter extends Rgb16Converter
{
    /**
     * In the 555 layout, red sits in bits 10-14, green in bits 5-9 and blue in bits 0-4, and each
     * pixel starts two bytes after the last.
     */
    @Override
    protected void convert555(byte[] src, int srcOffset, int srcX, int width, int height, byte[] dstArray,
                              int dstOffset, int dstLineSize)
    {
        for (int y = 0; y < height; y++)
        {
            int readOffset = srcOffset + sourceLineSize * y;
            int destinationOffset = y * dstLineSize + dstOffset;

            int localOffset = 0;

            for (int x = 0; x < width; x++)
            {
                // The first byte is the low half, so bytes 0x1F, 0x00 give 0x001F, which is pure
                // blue in both layouts.
                int pixelValue = (src[readOffset + localOffset] & 0xFF | ((src[readOffset + localOffset + 1] & 0xFF) << 8));

                // Each 5-bit field is scaled by 255/31, so 31 reaches 255.0, and 0.5 is added
                // before toUnsignedByte converts it. A field of 16 gives about 132.1 before
                // conversion.
                double r = (Rgb16Codec.scale5To8 * ((pixelValue & Rgb16Codec.redMask555) >> 10) + 0.5f);
                double g = (Rgb16Codec.scale5To8 * ((pixelValue & Rgb16Codec.greenMask555) >> 5) + 0.5f);
                double b = (Rgb16Codec.scale5To8 * ((pixelValue & Rgb16Codec.maxBlue5) >> 0) + 0.5f);

                byte red = (byte) (ValueConverter.toUnsignedByte(r));
                byte green = (byte) (ValueConverter.toUnsignedByte(g));
                byte blue = (byte) (ValueConverter.toUnsignedByte(b));

                // Black is handled apart because kt would be 1, and the divisions by 1 - kt below
                // would then divide by zero. White is written straight as 255 in all four bytes.
                if (((blue & 0xFF) == 0) && ((green & 0xFF) == 0) && ((red & 0xFF) == 0))
                {
                    dstArray[destinationOffset++] = 0; //c
                    dstArray[destinationOffset++] = 0; //m
                    dstArray[destinationOffset++] = 0; //y
                    dstArray[destinationOffset++] = 0; //k
                }
                else if (((blue & 0xFF) == 0xFF) && ((green & 0xFF) == 0xFF) && ((red & 0xFF) == 0xFF))
                {
                    dstArray[destinationOffset++] = (byte) (255); //c
                    dstArray[destinationOffset++] = (byte) (255); //m
                    dstArray[destinationOffset++] = (byte) (255); //y
                    dstArray[destinationOffset++] = (byte) (255); //k
                }
                else
                {
                    double ct, mt, yt, kt;
                    ct = 1.0d - (red & 0xFF) / (double) (255);
                    mt = 1.0d - (green & 0xFF) / (double) (255);
                    yt = 1.0d - (blue & 0xFF) / (double) (255);
                    // kt is the smallest of the three inverted components; ct, mt and yt then keep
                    // only what lies above kt, rescaled by 1 - kt.
                    kt = MathUtils.min(MathUtils.min(MathUtils.min(1.0d, ct), mt), yt);
                    ct = (ct - kt) / (1.0d - kt);
                    mt = (mt - kt) / (1.0d - kt);
                    yt = (yt - kt) / (1.0d - kt);

                    // Channels are clamped to 0..255 before conversion. For example, pure red
                    // gives ct 0, mt 1, yt 1 and kt 0, so c 255, m 0, y 0 and k 255.
                    byte c = ValueConverter.toUnsignedByte(MathUtils.max(0.0d, MathUtils.min((double) (255), (255) * (1.0d - ct) * (1.0d - kt))));
                    byte m = ValueConverter.toUnsignedByte(MathUtils.max(0.0d, MathUtils.min((double) (255), (255) * (1.0d - mt) * (1.0d - kt))));
                    byte yv = ValueConverter.toUnsignedByte(MathUtils.max(0.0d, MathUtils.min((double) (255), (255) * (1.0d - yt) * (1.0d - kt))));
                    byte k = ValueConverter.toUnsignedByte(MathUtils.max(0.0d, MathUtils.min((double) (255), (255) * (1.0d - kt))));

                    dstArray[destinationOffset++] = c;
                    dstArray[destinationOffset++] = m;
                    dstArray[destinationOffset++] = yv;
                    dstArray[destinationOffset++] = k;
                }

                // localOffset restarts at 0 for each row and advances two bytes per pixel.
                localOffset += bytesPerPixel;
            }
        }
    }

    /**
     * In the 565 layout, red sits in bits 11-15, green in bits 5-10 with six bits, and blue in
     * bits 0-4. Only the unpacking differs from convert555.
     */
    @Override
    protected void convert565(byte[] src, int srcOffset, int srcX, int width, int height, byte[] dstArray,
                              int dstOffset, int dstLineSize)
    {
        for (int y = 0; y < height; y++)
        {
            int readOffset = srcOffset + sourceLineSize * y;
            int destinationOffset = y * dstLineSize + dstOffset;

            int localOffset = 0;

            for (int x = 0; x < width; x++)
            {
                int pixelValue = (src[readOffset + localOffset] & 0xFF | ((src[readOffset + localOffset + 1] & 0xFF) << 8));

                double r = (Rgb16Codec.scale5To8 * ((pixelValue & Rgb16Codec.redMask565) >> 11) + 0.5f);
                // Green has six bits, so it is scaled by 255/63, and a field of 63 reaches 255.0
                // before the 0.5 is added.
                double g = (Rgb16Codec.scale6To8 * ((pixelValue & Rgb16Codec.greenMask565) >> 5) + 0.5f);
                double b = (Rgb16Codec.scale5To8 * ((pixelValue & Rgb16Codec.maxBlue5) >> 0) + 0.5f);

                byte red = ValueConverter.toUnsignedByte(r);
                byte green = ValueConverter.toUnsignedByte(g);
                byte blue = ValueConverter.toUnsignedByte(b);

                // Uses the same black and white shortcuts and CMYK formula as convert555.
                if (((blue & 0xFF) == 0) && ((green & 0xFF) == 0) && ((red & 0xFF) == 0))
                {
                    dstArray[destinationOffset++] = 0; //c
                    dstArray[destinationOffset++] = 0; //m
                    dstArray[destinationOffset++] = 0; //y
                    dstArray[destinationOffset++] = 0; //k
                }
                else if (((blue & 0xFF) == 0xFF) && ((green & 0xFF) == 0xFF) && ((red & 0xFF) == 0xFF))
                {
                    dstArray[destinationOffset++] = (byte) (255); //c
                    dstArray[destinationOffset++] = (byte) (255); //m
                    dstArray[destinationOffset++] = (byte) (255); //y
                    dstArray[destinationOffset++] = (byte) (255); //k
                }
                else
                {
                    double ct, mt, yt, kt;
                    ct = 1.0d - (red & 0xFF) / (double) (255);
                    mt = 1.0d - (green & 0xFF) / (double) (255);
                    yt = 1.0d - (blue & 0xFF) / (double) (255);
                    kt = MathUtils.min(MathUtils.min(MathUtils.min(1.0d, ct), mt), yt);
                    ct = (ct - kt) / (1.0d - kt);
                    mt = (mt - kt) / (1.0d - kt);
                    yt = (yt - kt) / (1.0d - kt);

                    byte c = ValueConverter.toUnsignedByte(MathUtils.max(0.0d, MathUtils.min((double) (255), (255) * (1.0d - ct) * (1.0d - kt))));
                    byte m = ValueConverter.toUnsignedByte(MathUtils.max(0.0d, MathUtils.min((double) (255), (255) * (1.0d - mt) * (1.0d - kt))));
                    byte yv = ValueConverter.toUnsignedByte(MathUtils.max(0.0d, MathUtils.min((double) (255), (255) * (1.0d - yt) * (1.0d - kt))));
                    byte k = ValueConverter.toUnsignedByte(MathUtils.max(0.0d, MathUtils.min((double) (255), (255) * (1.0d - kt))));

                    dstArray[destinationOffset++] = c;
                    dstArray[destinationOffset++] = m;
                    dstArray[destinationOffset++] = yv;
                    dstArray[destinationOffset++] = k;
                }

                localOffset += bytesPerPixel;
            }
        }
    }
}
