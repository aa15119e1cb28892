/*
 * Converts rows of BGR pixels, at least 24 bits each, into four-byte CMYK pixels whose values run
 * opposite to ink amounts, so 255 means no ink and 0 means full. Rows are stepped by
 * sourceLineSize on the source side and by dstLineSize on the destination side.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.conversion.MathUtils;

/**
 * Performs cmyk conversion from BGR24.
 *
 */
class Bgr24ToCmykConverter extends PixelRowConverter
{
    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcX, int width, int height, byte[] dstArray,
                               int dstOffset, int dstLineSize)
    {
        for (int y = 0; y < height; y++)
        {
            int readOffset = srcOffset + sourceLineSize * y;
            int destinationOffset = y * dstLineSize + dstOffset;

            int localOffset = readOffset;

            for (int x = 0; x < width; x++)
            {
                byte bs = src[localOffset++];
                byte gs = src[localOffset++];
                byte rs = src[localOffset++];

                // Skips any bytes past the first three when sourceBitsPerPixel is above 24, such
                // as one extra byte at 32 bits; at 24 bits this adds nothing.
                localOffset += (sourceBitsPerPixel - 24) / 8;

                // Black is handled apart because kt would be 1, and the divisions by 1 - kt below
                // would then divide by zero. White is written straight as 255 in all four bytes.
                if (((bs & 0xFF) == 0) && ((gs & 0xFF) == 0) && ((rs & 0xFF) == 0))
                {
                    dstArray[destinationOffset++] = 0; //c
                    dstArray[destinationOffset++] = 0; //m
                    dstArray[destinationOffset++] = 0; //y
                    dstArray[destinationOffset++] = 0; //k
                }
                else if (((bs & 0xFF) == 0xFF) && ((gs & 0xFF) == 0xFF) && ((rs & 0xFF) == 0xFF))
                {
                    dstArray[destinationOffset++] = (byte)255; //c
                    dstArray[destinationOffset++] = (byte)255; //m
                    dstArray[destinationOffset++] = (byte)255; //y
                    dstArray[destinationOffset++] = (byte)255; //k
                }
                else
                {
                    double ct, mt, yt, kt;
                    ct = 1.0d - (rs & 0xFF) / (double)(255);
                    mt = 1.0d - (gs & 0xFF) / (double)(255);
                    yt = 1.0d - (bs & 0xFF) / (double)(255);
                    // kt is the smallest of the three inverted components; the extra min with 1.0
                    // cannot change it, since each component is at most 1.
                    kt = MathUtils.min(MathUtils.min(MathUtils.min(1.0d, ct), mt), yt);
                    ct = (ct - kt) / (1.0d - kt);
                    mt = (mt - kt) / (1.0d - kt);
                    yt = (yt - kt) / (1.0d - kt);

                    // Each channel is clamped to 0..255 and truncated by the int cast. For
                    // example, pure red (255, 0, 0) gives ct 0, mt 1, yt 1 and kt 0, and so c 255,
                    // m 0, y 0 and k 255.
                    byte c = (byte) (int) (MathUtils.max(0.0d, MathUtils.min((double)(255), (255) * (1.0d - ct) * (1.0d - kt))));
                    byte m = (byte) (int) (MathUtils.max(0.0d, MathUtils.min((double)(255), (255) * (1.0d - mt) * (1.0d - kt))));
                    byte yv = (byte) (int) (MathUtils.max(0.0d, MathUtils.min((double)(255), (255) * (1.0d - yt) * (1.0d - kt))));
                    byte k = (byte) (int) (MathUtils.max(0.0d, MathUtils.min((double)(255), (255) * (1.0d - kt))));

                    dstArray[destinationOffset++] = c; //c
                    dstArray[destinationOffset++] = m; //m
                    dstArray[destinationOffset++] = yv; //y
                    dstArray[destinationOffset++] = k; //k
                }
            }
        }
    }
}
