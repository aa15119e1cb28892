/*
 * Merges the inherited lookupTable entries of kf source bytes into one destination byte. Entry j
 * within a destination byte is shifted right by j * (8 / kf) bits and ORed into bitmap, and the
 * byte is stored once kf entries are in.
 */
package com.aspose.imaging.internal.pixelconvert;

class IndexedPackedConverter extends IndexedPaletteConverter
{
    /**
     * Because this is a field, a partial byte left when a call returns is still in bitmap on the
     * next call.
     */
    private byte bitmap;

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcX, int width, int height, byte[] dstArray,
                               int dstOffset, int dstLineSize)
    {
        int pixelsSize = width * sourceBitsPerPixel;

        int bytesToRead = (srcX + pixelsSize - 1) / 8 - srcX / 8 + 1;

        // number of source bytes merged into one destination byte
        int kf = sourceBitsPerPixel / destinationBitsPerPixel;

        int sb = kf * 8;

        int sf = 8 / kf;
        int xleft = srcX % sb / 8;
        int la = ((srcX) + (width) * (sourceBitsPerPixel) - 1) / 8;
        // dp is 1 only when the last source byte read matches the one computed from
        // bounds.getRight(). Only then is a partially filled byte flushed after the row.
        byte dp = (byte) (la == (bounds.getRight() * (sourceBitsPerPixel) - 1) / 8 ? 1 : 0);

        for (int y = 0; y < height; y++)
        {
            int readOffset = srcOffset + sourceLineSize * y;
            int destinationOffset = y * dstLineSize + dstOffset;

            int dstTemp = xleft;

            for (int j = 0; j < bytesToRead; j++)
            {
                byte p = src[readOffset++];

                int lutOffset = (0xFF & p);

                byte bits = (byte) ((0xFF & lookupTable[lutOffset]) >> (sf * dstTemp));

                bitmap |= bits;

                dstTemp++;

                if (dstTemp == kf)
                {
                    dstTemp = 0;

                    dstArray[destinationOffset++] = bitmap;

                    bitmap = 0;
                }
            }

            if (dp != 0 && dstTemp > 0)
            {
                dstArray[destinationOffset] = bitmap;
                bitmap = 0;
            }
        }
    }
}
