/*
 * Halves the width of each row by averaging adjacent pairs of samples, and keeps the row count.
 */
package com.aspose.imaging.internal.jpegsampling;

class HorizontalDownsampler implements Downsampler
{
    @Override
    public short[][] downsample(final short[][] input)
    {
        final short[][] output = new short[input.length][];
        for (int y = 0; y < input.length; ++y)
        {
            output[y] = new short[input[y].length / 2];
            int rounding = 0;
            for (int x = 0; x < output[y].length; ++x)
            {
                // The bias alternates 0,1 per output column, so pair averages round down and up in
                // turn: the pair 3,4 gives 3, then 4.
                output[y][x] = (short)(input[y][2 * x] + input[y][2 * x + 1] + rounding >> 1);
                rounding ^= 0x1;
            }
        }
        return output;
    }
}
