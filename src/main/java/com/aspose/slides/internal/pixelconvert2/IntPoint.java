/*
 * Quantizes 4-byte pixels to palette indices of sampleBits each and packs several indices per
 * output byte, starting each row at bit position dstPosIncWithinByte; the partly filled byte is
 * kept in accumulator between pixels.
 */
package com.aspose.slides.internal.pixelconvert2;

public class IntPoint extends IndexedPixelConverter
{
    @Override
    protected void convertPixels(final byte[] src, int srcOffset, int srcOffsetBit, int dstWidth, int dstHeight, final byte[] res, int dstOffset,
            int dstStride, int dstPosIncWithinByte)
    {
        for (int i = 0; i < dstHeight; i++)
        {
            int si = srcOffset + (sourceLineSize * i);
            int di = dstOffset + (i * dstStride);
            int posForNewByte = dstPosIncWithinByte;

            for (int j = 0; j < dstWidth; j++)
            {
                byte pxRB = src[si + bytesPerUnit * j + 0],
                pxGB = src[si + bytesPerUnit * j + 1],
                pxBB = src[si + bytesPerUnit * j + 2],
                pxAB = src[si + bytesPerUnit * j + 3];
                // The bytes are taken as R, G, B, A and assembled with alpha in the top byte and R
                // in the low byte before the palette lookup.
                int pixel = ((pxAB & 0xff) << 24) |
                        ((pxBB & 0xff) << 16) |
                        ((pxGB & 0xff) << 8) |
                        (pxRB & 0xff);
                int idx = palette.source(pixel);
                if (idx > indexMask)
                    idx = fallbackIndex;
                // indices are packed from the most significant bits down
                accumulator = (byte) (accumulator & 0xff | ((byte) (idx << posForNewByte)) & 0xff);
                posForNewByte -= sampleBits;
                // The byte is written when the next position would drop below bit 0 or the row
                // ends, so each row ends on a whole byte and accumulator is empty for the next
                // row.
                if (posForNewByte < 0 || j + 1 == dstWidth)
                {
                    posForNewByte = unusedBits;
                    res[di++] = accumulator;
                    accumulator = 0;
                }
            }
        }
    }

    private byte accumulator;
}
