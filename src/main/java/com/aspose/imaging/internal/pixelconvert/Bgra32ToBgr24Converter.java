/*
 * Copies the blue, green and red bytes of each 4-byte source pixel, in the same order, into a
 * 3-byte destination pixel and drops the fourth byte. Rows are stepped by sourceLineSize and
 * dstLineSize from the given offsets.
 */
package com.aspose.imaging.internal.pixelconvert;

class Bgra32ToBgr24Converter extends PixelRowConverter
{
    private static final int bytesPerPixel = 4;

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
                // Pixel x starts 4 bytes per pixel from the row start, so the fourth byte of each
                // pixel is never read.
                int localOffset = x * bytesPerPixel + readOffset;
                byte bv = (byte)src[localOffset++];
                byte gv = (byte)src[localOffset++];
                byte rv = (byte)src[localOffset];

                dstArray[destinationOffset++] = bv;
                dstArray[destinationOffset++] = gv;
                dstArray[destinationOffset++] = rv;
            }
        }
    }
}
