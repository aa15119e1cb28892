/*
 * Halves a square block of samples in both directions, and each output sample is the truncated
 * mean of a 2x2 input square.
 */
package com.aspose.imaging.internal.jpegsampling;

class BoxDownsampler implements Downsampler
{
    @Override
    public short[][] downsample(final short[][] input)
    {
        final short[][] output = new short[input.length / 2][];
        int yInput = 0;
        for (int y = 0; y < input.length / 2; ++y, yInput += 2)
        {
            // Row length also comes from input.length, so the input is treated as square with an
            // even side, and an odd last row or column is dropped.
            output[y] = new short[input.length / 2];
            int xInput = 0;
            for (int x = 0; x < input.length / 2; ++x, xInput += 2)
            {
                // Addition binds tighter than >>, so the whole four-sample sum is shifted:
                // 10+11+12+13=46 gives 46 >> 2 = 11.
                output[y][x] = (short)(input[yInput][xInput] + input[yInput][xInput + 1] + input[yInput + 1][xInput] + input[yInput + 1][xInput + 1] >> 2);
            }
        }
        return output;
    }
}
