/*
 * Halves a square sample block both ways like the box filter, but adds an alternating rounding
 * bias to each 2x2 sum.
 */
package com.aspose.imaging.internal.jpegsampling;

class FancyDownsampler implements Downsampler
{
    @Override
    public short[][] downsample(final short[][] input)
    {
        final short[][] output = new short[input.length / 2][];
        int yInput = 0;
        for (int y = 0; y < input.length / 2; ++y, yInput += 2)
        {
            output[y] = new short[input.length / 2];
            int rounding = 1;
            int xInput = 0;
            for (int x = 0; x < input.length / 2; ++x, xInput += 2)
            {
                output[y][x] = (short)((input[yInput][xInput] + input[yInput][xInput + 1] + input[yInput + 1][xInput] + input[yInput + 1][xInput + 1] + rounding) >> 2);
                // XOR with 3 alternates the bias 1,2,1,2 along a row and restarts at 1 on each
                // row: a sum of 46 gives 47 >> 2 = 11, then 48 >> 2 = 12.
                rounding ^= 0x3;
            }
        }
        return output;
    }
}
