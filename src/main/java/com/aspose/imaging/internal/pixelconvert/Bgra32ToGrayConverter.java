/*
 * Turns each 4-byte BGRA pixel into one gray byte by weighting red, green and blue with integer
 * coefficients that sum to 10000. The fourth byte is ignored.
 */
package com.aspose.imaging.internal.pixelconvert;

class Bgra32ToGrayConverter extends PixelRowConverter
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
                // convert to gray
                byte bv = src[localOffset++];
                byte gv = src[localOffset++];
                byte rv = src[localOffset++];

                // Skips the fourth byte so that localOffset lands on the next pixel.
                localOffset++;

                // luminance coefficients of ITU-R Rec. BT.709 (HDTV)
                int totalGray = (2126 * (rv & 0xFF) + 7152 * (gv & 0xFF) + 722 * (bv & 0xFF));
                // Divides by 10000 and rounds halves up. Red 100 alone gives 212600, which is 21
                // with remainder 2600, so gray is 21; white gives 2550000 and gray 255.
                byte gray = (byte) (totalGray / 10000 + (totalGray % 10000 < 5000 ? 0 : 1));
                dstArray[destinationOffset++] = gray;
            }
        }
    }
}
