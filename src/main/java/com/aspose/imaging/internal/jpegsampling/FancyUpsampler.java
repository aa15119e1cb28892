package com.aspose.imaging.internal.jpegsampling;

import com.aspose.imaging.internal.jpeg4.ComponentInfo;

/**
 * Doubles width and height with a triangular filter: each output sample weighs its nearer source
 * row and column 3:1 against the farther one.
 */
public class FancyUpsampler implements Upsampler
{
    private final ComponentInfo component;
    private final int componentIndex;

    public FancyUpsampler(ComponentInfo component, int componentIndex)
    {
        this.component = component;
        this.componentIndex = componentIndex;
    }

    @Override
    public void upsample(byte[][][] pixels)
    {
        int outputSize = (this.component.blocksPerLine * 8) * 2;
        if (outputSize <= 0)
        {
            return;
        }
        int rows = pixels[0][componentIndex].length / outputSize;
        // Fewer than two rows leaves the buffer as it is.
        if (rows < 2)
        {
            return;
        }
        byte[] assembly = new byte[outputSize * rows];

        int i = 0;
        int j = 0;

        byte[][] destination = new byte[][] { assembly };
        // The first source row is paired with itself because no row lies above it.
        this.upsampleRows(pixels[0],i,i,outputSize,destination,j);
        assembly = destination[0];

        i++;
        j = j + 2;
        // Each pass writes two output rows, so the loop stops once fewer than two remain.
        while (j + 1 < rows)
        {

            destination = new byte[][] { assembly };
            this.upsampleRows(pixels[0], i, i - 1, outputSize, destination, j);
            assembly = destination[0];

            j = j + 2;
            i++;
        }

        pixels[0][this.componentIndex] = assembly;
    }

    // Writes two output rows; each column sum weights row pos1 by 3 and its neighbour by 1
    // (row pos2 for the upper output row, the next source row for the lower one),
    // and neighbouring column sums are blended 3:1 horizontally.
    private void upsampleRows(byte[][] input, int pos1, int pos2, int outputSize, byte[][] output1, int j2)
    {
        int source;
        int target;
        // s[0]: previous, s[1]: current, s[2]: next column sum; s[3] keeps the previous one between columns
        int[] s = new int[4];

        for (int i2 = 0; i2 < 2; i2++)
        {
            target = 0;
            source = 0;
            // At the left edge the current sum stands in for the missing previous one, which mirrors
            // the edge sample.
            s[0] = 3 * (input[componentIndex][pos1 * outputSize + source] & 0xFF) +
                    (input[componentIndex][pos2 * outputSize + source] & 0xFF);

            s[1] = 3 * (input[componentIndex][pos1 * outputSize + source + 1] & 0xFF) +
                    (input[componentIndex][pos2 * outputSize + source + 1] & 0xFF);

            source += 2;

            // Adding 8 and 7 in turn alternates the rounding; a sum of 4 times a 3:1 pair totals
            // 16 times the sample, so the shift by 4 restores 0..255.
            output1[0][j2 * outputSize + target] = (byte)((s[0] * 4 + 8) >> 4);
            target++;

            output1[0][j2 * outputSize + target] = (byte)((s[0] * 3 + s[1] + 7) >> 4);
            target++;


            s[3] = s[0];
            s[2] = s[1];

            for (int i1 = 1; i1 < (this.component.blocksPerLine * 8) - 1; i1++)
            {
                s[0] = s[3];
                s[1] = s[2];

                s[2] = 3 * (input[componentIndex][pos1 * outputSize + source] & 0xFF) +
                        (input[componentIndex][pos2 * outputSize + source] & 0xFF);
                source++;

                output1[0][j2 * outputSize + target] = (byte)((s[1] * 3 + s[0] + 8) >> 4);
                target++;

                output1[0][j2 * outputSize + target] = (byte)((s[1] * 3 + s[2] + 7) >> 4);
                target++;

                s[3] = s[1];
            }

            output1[0][j2 * outputSize + target] = (byte)((s[2] * 3 + s[1] + 8) >> 4);
            target++;

            // Right edge: the last column weighs itself fully, as on the left.
            output1[0][j2 * outputSize + target] = (byte)((s[2] * 4 + 7) >> 4);
            j2++;
            pos2 = (j2 + 2 < output1[0].length / outputSize) ? pos1 + 1 : pos1;
        }
    }
}
