/*
 * Maps each 4-byte BGRA pixel to three output bytes. Each output byte adds three entries of the
 * inherited coefficientTable, one chosen by red, one by green and one by blue, and then shifts the
 * sum; the fourth source byte is skipped.
 */
package com.aspose.imaging.internal.pixelconvert;

class Bgra32ToRgb24TableConverter extends FixedYccTableBase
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

                localOffset++;

                // 256-entry slots of the coefficient table
                int redY = 0;
                int greenY = 1;
                int blueY = 2;
                int redCb = 3;
                int greenCb = 4;
                int blueCb = 5;
                int redCr = 5;
                int greenCr = 6;
                int blueCr = 7;

                // The sum is shifted right by 16, and the byte cast keeps the low eight bits of
                // the result.
                dstArray[destinationOffset++] = (byte)((coefficientTable[redY * 256 + (rs & 0xFF)] + coefficientTable[greenY * 256 + (gs & 0xFF)] + coefficientTable[blueY * 256 + (bs & 0xFF)]) >> 16);
                dstArray[destinationOffset++] = (byte)((coefficientTable[redCb * 256 + (rs & 0xFF)] + coefficientTable[greenCb * 256 + (gs & 0xFF)] + coefficientTable[blueCb * 256 + (bs & 0xFF)]) >> 16);
                dstArray[destinationOffset++] = (byte)((coefficientTable[redCr * 256 + (rs & 0xFF)] + coefficientTable[greenCr * 256 + (gs & 0xFF)] + coefficientTable[blueCr * 256 + (bs & 0xFF)]) >> 16);
            }
        }
    }
}
