/*
 * Doubles each row's width by writing every sample twice, keeping the row count.
 */
package com.aspose.slides.internal.j3;

import com.aspose.slides.internal.codec2.ComponentInfo;

class Replicate implements BlockTransform
{

    public Replicate(ComponentInfo component, int componentIndex)
    {
        this.component = component;
        this.componentIndex = componentIndex;
    }

    private final ComponentInfo component;
    private final int componentIndex;

    @Override
    public final byte[] transform(byte[] input, int blockWidth, int blockHeight)
    {
        int o_w = blockWidth;
        int o_h = blockHeight;
        byte[] output = new byte[blockWidth * blockHeight];
        for (int row = 0; row < o_h; row++)
        {
            int d = 0;
            int ipos = o_w * row;
            // Only the left half of each input row, at stride blockWidth, is read; a,b become
            // a,a,b,b, and with an odd width the last output column stays zero.
            for (int x = 0; x < o_w >> 1; x++)
            {
                byte src = input[ipos + x];
                output[d + ipos] = src;
                output[d + ipos + 1] = src;
                d += 2;
            }
        }

        return output;
    }
}
