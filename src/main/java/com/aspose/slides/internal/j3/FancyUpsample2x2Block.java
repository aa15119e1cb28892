package com.aspose.slides.internal.j3;

import com.aspose.slides.internal.codec2.ComponentInfo;

/**
 * Smooth 2x upsampling in both directions; each input row yields two output rows blended with a
 * neighbouring row.
 */
class FancyUpsample2x2Block implements BlockTransform
{
    public FancyUpsample2x2Block(ComponentInfo component, int componentIndex)
    {
        this.component = component;
        this.componentIndex = componentIndex;
    }

    private final ComponentInfo component;
    private final int componentIndex;


    @Override
    public final byte[] transform(byte[] input, int blockWidth, int blockHeight)
    {
        // The row width is derived from component.index; input.length must be a multiple of it or
        // trailing bytes are dropped.
        int width = 8 * component.index * 2;
        int output_height = input.length / width;

        byte[] output = new byte[output_height * width];
        final byte[][] currentOutput = {output};
        // The first call uses row 0 as both rows, so the top edge blends with itself.
        upsampleRows(input, 0, 0, width, currentOutput, 0);
        output = currentOutput[0];

        // Each input row produces two output rows, blended with the previous and the next input row
        int inputRow = 1;
        int outputRow = 2;
        while (outputRow < output_height)
        {
            currentOutput[0] = output;
            upsampleRows(input, inputRow, inputRow - 1, width, currentOutput, outputRow);
            output = currentOutput[0];
            outputRow += 2;
            inputRow++;
        }
        return output;
    }

    /**
     * Writes two output rows from input rows row1 (weight 3) and row2 (weight 1; the next input row
     * for the lower output row); the horizontal pass then weighs neighbours 3:1, so the total
     * weight is 16 and results are shifted right by 4. Biases 8 and 7 alternate the rounding.
     */
    private void upsampleRows(byte[] input, int row1, int row2, int width, byte[][] output, int outRow)
    {
        for (int iteration = 0; iteration < 2; iteration++)
        {
            int index = 0;
            int inIndex = 0;
            int nextBlock_Item = 3 * (input[row1 * width + inIndex + 1] & 0xff) + (input[row2 * width + inIndex + 1] & 0xff);
            int currentBlock_Item = 3 * (input[row1 * width + inIndex] & 0xff) + (input[row2 * width + inIndex] & 0xff);
            inIndex += 2;

            // The left edge has no left neighbour, so the sample gets weight 4: for example
            // 3*100+100 = 400 gives (1600+8)>>4 = 100.
            output[0][outRow * width + index] = (byte)((currentBlock_Item * 4 + 8) >> 4);
            index++;
            output[0][outRow * width + index] = (byte)((currentBlock_Item * 3 + nextBlock_Item + 7) >> 4);
            index++;

            int leftPos = currentBlock_Item;
            currentBlock_Item = nextBlock_Item;
            for (int rightPos = 1; rightPos < component.index * 8 - 1; rightPos++)
            {
                nextBlock_Item = 3 * (input[row1 * width + inIndex] & 0xff) + (input[row2 * width + inIndex] & 0xff);
                inIndex++;

                output[0][outRow * width + index] = (byte)((currentBlock_Item * 3 + leftPos + 8) >> 4);
                index++;
                output[0][outRow * width + index] = (byte)((currentBlock_Item * 3 + nextBlock_Item + 7) >> 4);
                index++;
                leftPos = currentBlock_Item;
                currentBlock_Item = nextBlock_Item;
            }
            output[0][outRow * width + index] = (byte)((currentBlock_Item * 3 + leftPos + 8) >> 4);
            index++;
            // The right edge mirrors the left edge, with weight 4 and bias 7.
            output[0][outRow * width + index] = (byte)((currentBlock_Item * 4 + 7) >> 4);

            outRow++;
            // The lower output row blends with the next input row, or with itself at the bottom edge.
            row2 = (outRow + 2 < output[0].length / width) ? row1 + 1 : row1;
        }
    }
}
