/*
 * Doubles a component in both directions with a triangle filter. Each input row yields two output
 * rows, mixed 3:1 with the row above and then with the row below, and each column sum is then
 * mixed 3:1 with its left or right neighbour. Input rows hold real_width samples at stride w, and
 * the output is w by h.
 */
package com.aspose.slides.internal.j3;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.codec2.ComponentInfo;

class FancyUpsample2x2 implements BlockTransform
{

    public FancyUpsample2x2(ComponentInfo component, int componentIndex, int maxVerticalDensity)
    {
        this.component = component;
        this.componentIndex = componentIndex;
        this.maxVerticalDensity = maxVerticalDensity;
    }

    private final int maxVerticalDensity;
    private final ComponentInfo component;
    private final int componentIndex;

    @Override
    public final byte[] transform(byte[] input, int blockWidth, int blockHeight)
    {
        int w = blockWidth;
        int h = blockHeight;

        DebugLog.assertCondition(w * h == input.length);

        int real_width = w >> 1;
        int real_height = h >> 1;
        byte[] output = new byte[w * h];

        int inIndex = 0;
        int outIndex = 0;

        for (int y = 0; y < real_height; y++)
        {
            for (int row = 0; row < 2; row++)
            {
                // Blend the current row with the row above (first pass) or below (second pass)
                int pos1 = y * w;
                // Row 0 pairs with itself in the first pass, and the last row pairs with itself in
                // the second.
                int pos2 = row == 0 ? (y == 0 ? 0 : (y - 1) * w) : (y == real_height - 1 ? y * w : (y + 1) * w);
                int outPos = outIndex++ * w;
                // Vertical weights of 3 and 1 times horizontal weights of 4, or of 3 and 1, total
                // 16, hence the >>4 with biases 8 and 7 alternating; all samples at 100 give
                // (400*4+8)>>4 = 100.
                int nextBlock_Item = (input[pos1++] & 0xff) * 3 + (input[pos2++] & 0xff);
                int currentBlock_Item = (input[pos1++] & 0xff) * 3 + (input[pos2++] & 0xff);
                {
                    output[outPos++] = (byte)((nextBlock_Item * 4 + 8) >> 4);
                    output[outPos++] = (byte)((nextBlock_Item * 3 + currentBlock_Item + 7) >> 4);
                }
                int leftPos = nextBlock_Item;
                int lastItem = currentBlock_Item;
                // The edge pairs are written outside the loop, so each row yields 2*real_width
                // values and real_width must be at least 2.
                for (int rightPos = 0; rightPos < real_width - 2; rightPos++)
                {
                    nextBlock_Item = (input[pos1++] & 0xff) * 3 + (input[pos2++] & 0xff);
                    output[outPos++] = (byte)((lastItem * 3 + leftPos + 8) >> 4);
                    output[outPos++] = (byte)((lastItem * 3 + nextBlock_Item + 7) >> 4);
                    leftPos = lastItem;
                    lastItem = nextBlock_Item;
                }
                output[outPos++] = (byte)((lastItem * 3 + leftPos + 8) >> 4);
                output[outPos] = (byte)((lastItem * 4 + 7) >> 4);

            }
        }
        return output;
    }

}
