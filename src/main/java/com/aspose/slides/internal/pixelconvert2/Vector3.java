package com.aspose.slides.internal.pixelconvert2;

/**
 * Converts three-byte pixels through a precomputed 256-entry-per-term table.
 */
public class Vector3 extends YCbCrConverterBase
{
    @Override
    protected void convertLine(final byte[] src, int srcOffset, int srcOffsetBit, int dstWidth, int dstHeight, final byte[] res, int dstOffset,
            int dstStride)
    {
        // Output index is set at the start of each row from dstOffset and dstStride.
        int si = 0;

        for (int i = 0; i < dstHeight; i++)
        {
            // Reads from the start of each source row, after srcOffset.
            int di = srcOffset + sourceLineSize * i;
            si = dstOffset + dstStride * i;

            for (int j = 0; j < dstWidth; j++)
            {
                byte b1 = src[di++];
                byte b2 = src[di++];
                byte b3 = src[di++];

                // table entries are fixed point values with 16 fractional bits
                res[si++] = (byte) ((coefficientTable[0 + (b3 & 0xff)] + coefficientTable[256 + (b2 & 0xff)] + coefficientTable[512 + (b1 & 0xff)]) >> 16);
                // Each output channel sums three table sections, one per input byte, with the
                // sections chosen by 256-entry offsets.
                res[si++] = (byte) ((coefficientTable[768 + (b3 & 0xff)] + coefficientTable[1024 + (b2 & 0xff)] + coefficientTable[1280 + (b1 & 0xff)]) >> 16);
                res[si++] = (byte) ((coefficientTable[1280 + (b3 & 0xff)] + coefficientTable[1536 + (b2 & 0xff)] + coefficientTable[1792 + (b1 & 0xff)]) >> 16);
            }
        }
    }
}
