/*
 * Doubles the width of each row with a 3:1 triangle filter while keeping the row count. The first
 * real_width samples of each input row, at row stride width, expand into the full output row.
 */
package com.aspose.slides.internal.j3;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.codec2.ComponentInfo;

class HorizontalFancyUpsample implements BlockTransform
{

    public HorizontalFancyUpsample(ComponentInfo component, int componentIndex, int maxVerticalDensity)
    {
        this.component = component;
        this.componentIndex = componentIndex;
        this.maxVerticalDensity = maxVerticalDensity;
    }

    private final int maxVerticalDensity;
    private final ComponentInfo component;
    private final int componentIndex;

    @Override
    public final byte[] transform(byte[] input, int width, int height)
    {
        int output_width = width;
        int output_height = height;

        DebugLog.assertCondition(width * height == input.length);

        int real_width = width >> 1;
        int real_height = (output_height);
        byte[] output = new byte[output_width * output_height];

        int inIndex = 0;
        int outIndex = 0;

        for (int y = 0; y < real_height; y++)
        {
            for (int row = 0; row < 2; row++)
            {
                // The second pass repeats the next row, or the last row at the bottom edge
                inIndex = row == 0 ? y * output_width : (y == real_height - 1 ? y * output_width : (y + 1) * output_width);
                // Output is written at the same offset as the input row just read, so every output
                // row is the expansion of the input row with the same index.
                int index = inIndex;
                int first = input[inIndex++] & 0xff;
                output[index++] = (byte)first;
                // Biases 2 and 1 alternate before the >>2; with samples 10 and 20 the row becomes
                // 10, 13, 17, 20.
                output[index++] = (byte)((first * 3 + ((input[inIndex] & 0xff)) + 2) >> 2);
                // The edges copy the first and last samples unchanged and the loop covers the
                // inner samples, so real_width must be at least 2.
                for (int x = 0; x < real_width - 2; x++)
                {
                    int leftPos = (input[inIndex++] & 0xff) * 3;
                    output[index++] = (byte)((leftPos + (input[inIndex - 2] & 0xff) + 1) >> 2);
                    output[index++] = (byte)((leftPos + (input[inIndex] & 0xff) + 2) >> 2);
                }
                int rightPos = input[inIndex] & 0xff;
                output[index++] = (byte)((rightPos * 3 + ((input[inIndex - 1] & 0xff)) + 1) >> 2);
                output[index] = (byte)(rightPos);
            }
        }

        return output;
    }
}
