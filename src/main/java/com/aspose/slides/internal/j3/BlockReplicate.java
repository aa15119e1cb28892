/*
 * Enlarges one component's samples by whole-number factors, repeating each sample across a row and
 * then copying each finished row downward. The factors and the output size come from the maximum
 * densities, the component's getDcTableId, getAcTableId and index values, and the input length.
 */
package com.aspose.slides.internal.j3;

import com.aspose.slides.internal.codec2.ArrayUtil;
import com.aspose.slides.internal.codec2.ComponentInfo;

class BlockReplicate implements BlockTransform
{

    public BlockReplicate(ComponentInfo component, int componentIndex, int maxHorizontalDensity, int maxVerticalDensity)
    {
        this.component = component;
        this.componentIndex = componentIndex;
        this.maxHorizontalDensity = maxHorizontalDensity;
        this.maxVerticalDensity = maxVerticalDensity;
    }

    private final int maxHorizontalDensity;
    private final int maxVerticalDensity;
    private final ComponentInfo component;
    private final int componentIndex;

    @Override
    public final byte[] transform(byte[] input, int blockWidth, int blockHeight)
    {
        // For example, a maximum of 4 over a value of 1 gives 4 copies per sample.
        // BlockTransformTable builds this class only when both divisors are non-zero and divide
        // evenly.
        int width = maxHorizontalDensity / (component.getDcTableId() & 0xff);
        int height = maxVerticalDensity / (component.getAcTableId() & 0xff);

        int inDataWidth = 8 * component.index * width;
        int output_width = 8 * component.index * width;
        int output_height = input.length / output_width;
        byte[] output = new byte[output_height * output_width];
        int inIndex = 0;
        for (int row = 0; row < output_height; row++)
        {
            int outIndex = 0;
            for (int y = 0; y < 8 * component.index; y++)
            {
                // Input row inIndex starts at inIndex * inDataWidth; with width 2 the samples a,b
                // become a,a,b,b.
                byte inPix = input[y + inIndex * inDataWidth];
                // Each input sample is repeated as many times as the horizontal repeat factor.
                for (int yi = width; yi > 0; yi--)
                {
                    output[row * inDataWidth + outIndex] = inPix;
                    outIndex++;
                }
            }
            if (height > 1)
            {
                // Duplicate the finished row downwards
                for (int y = 1; y < height && row + 1 < output_height; y++)
                {
                    // Each copy advances row, so the outer loop skips the rows filled here; the
                    // bound stops at the last output row.
                    ArrayUtil.copy(output, row * inDataWidth, output, (row + 1) * inDataWidth,
                            output_width);
                    row++;
                }
            }

            inIndex++;
        }

        return output;
    }
}
