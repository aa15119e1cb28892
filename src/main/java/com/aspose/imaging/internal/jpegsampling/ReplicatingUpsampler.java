/*
 * Enlarges one component plane by integer factors, repeating each sample horizontalScale times
 * across and each finished row verticalScale times down. It builds a new array the size of the
 * whole rows in the input plane and stores it back into pixels[0] at componentIndex.
 */
package com.aspose.imaging.internal.jpegsampling;

import com.aspose.imaging.internal.jpeg4.BufferUtils;
import com.aspose.imaging.internal.jpeg4.ComponentInfo;

public class ReplicatingUpsampler implements Upsampler
{
    private final ComponentInfo component;
    private final int componentIndex;
    private final int width;
    private final int height;

    public ReplicatingUpsampler(ComponentInfo component, int componentIndex, int width, int height)
    {
        this.component = component;
        this.componentIndex = componentIndex;
        this.width = width;
        this.height = height;
    }

    @Override
    public void upsample(byte[][][] pixels)
    {
        // The scale is width divided by the component's factor: width 4 with factor 1 gives 4.
        // ResamplerSelector builds this class only when the factor is positive and divides evenly.
        int horizontalScale = this.width / (this.component.getHorizontalSamplingFactor() & 255);
        int verticalScale = this.height / (this.component.getVerticalSamplingFactor() & 255);
        // Input and output share this stride: blocksPerLine 1 with scale 2 gives 16, and the 8
        // source samples sit at the start of each input row.
        int rowStride = this.component.blocksPerLine * horizontalScale * 8;
        int rowSize = this.component.blocksPerLine * horizontalScale * 8;
        if (rowSize <= 0)
        {
            return;
        }
        int rows = pixels[0][componentIndex].length / rowSize;
        byte[] destination = new byte[rowSize * rows];

        int i = 0;
        for (int j = 0; j < rows; j++)
        {
            int target = 0;
            for (int source = 0; source < this.component.blocksPerLine * 8; source++)
            {
                byte b = pixels[0][this.componentIndex][rowStride * i + source];
                // The check target < rowStride keeps writes inside the current output row.
                for (int repeat = horizontalScale; repeat > 0 && target < rowStride; repeat--)
                {
                    destination[rowStride * j + target] = b;
                    target++;
                }
            }

            if (verticalScale > 1)
            {
                // The test j + 1 < rows stops copying at the last output row.
                for (int line = 1; line < verticalScale && j + 1 < rows; line++)
                {
                    // j++ sits between the two offsets, so they name rows j and j+1, and j ends on
                    // the copy. The outer j++ then starts a fresh row while i moves on by one
                    // source row; with a vertical scale of 2, source row 0 fills rows 0-1 and
                    // source row 1 fills rows 2-3.
                    BufferUtils.copy(destination, rowStride * j++, destination, rowStride * j,
                            rowStride);
                }
            }

            i++;
        }

        pixels[0][this.componentIndex] = destination;
    }
}
