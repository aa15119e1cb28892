/*
 * Packs each 4-byte BGRA pixel into a two-byte little-endian value. Blue takes bits 0-4, green
 * bits 5-9 and red bits 10-14, bit 15 stays zero, and the fourth byte is dropped.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.enums.ValueConverter;

class Bgra32ToRgb16Converter extends PixelRowConverter
{
    private static final int maxValue5 = 31;
    private static final int sourceBytesPerPixel = 4;

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcX, int width, int height, byte[] dstArray,
                               int dstOffset, int dstLineSize)
    {
        for (int y = 0; y < height; y++)
        {
            int readOffset = srcOffset + sourceLineSize * y;
            int destinationOffset = y * dstLineSize + dstOffset;

            for (int x = 0; x < width; x++)
            {
                int localOffset = x * sourceBytesPerPixel + readOffset;

                byte bv = (byte)src[localOffset++];
                byte gv = (byte)src[localOffset++];
                byte rv = (byte)src[localOffset];

                // Dividing by scale5To8 (255/31) maps 0..255 onto 0..31, so 255 gives 31.0. The
                // 0.5 is added before ValueConverter.toInt turns the value into an int.
                double bval = (bv & 0xFF) / Rgb16Codec.scale5To8 + 0.5f;
                double gval = (gv & 0xFF) / Rgb16Codec.scale5To8 + 0.5f;
                double rval = (rv & 0xFF) / Rgb16Codec.scale5To8 + 0.5f;

                // Masking with maxValue5 keeps each field to five bits, so no component can spill
                // into the next field.
                int rgb16 = (maxValue5 & ValueConverter.toInt(bval))
                           | ((maxValue5 & ValueConverter.toInt(gval)) << 5)
                           | ((maxValue5 & ValueConverter.toInt(rval)) << 10);

                dstArray[destinationOffset++] = (byte)((rgb16)&0xFF);
                dstArray[destinationOffset++] = (byte)((rgb16&0xFF00)>>8);
            }
        }
    }
}
