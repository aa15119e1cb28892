/*
 * Doubles the width of one component plane by writing every sample twice, then puts a new array in
 * place of that plane in pixels[0]. Rows are read and written at a stride of twice blocksPerLine*8
 * samples, and the source samples fill the first half of each input row.
 */
package com.aspose.imaging.internal.jpegsampling;

import com.aspose.imaging.internal.jpeg4.ComponentInfo;

public class HorizontalUpsampler implements Upsampler
{
    private final ComponentInfo component;
    private final int componentIndex;

    public HorizontalUpsampler(ComponentInfo component, int componentIndex)
    {
        this.component = component;
        this.componentIndex = componentIndex;
    }

    @Override
    public void upsample(byte[][][] pixels)
    {
        // With blocksPerLine 2 there are 16 source samples and a 32-sample row. With 0 blocks the
        // method returns without touching the plane.
        int outputSize = (this.component.blocksPerLine * 8) * 2;
        if (outputSize <= 0)
        {
            return;
        }
        // Input data shorter than a full row at the end is not copied.
        int rows = pixels[0][this.componentIndex].length / outputSize;
        byte[] destination = new byte[outputSize * rows];

        int i = 0;
        int outputIndex = 0;
        while (outputIndex < rows)
        {
            int j = 0;
            for (int source = 0; source < (this.component.blocksPerLine * 8); source++)
            {
                // Each source sample fills two adjacent output slots, so source column 5 lands in
                // columns 10 and 11.
                destination[(outputSize * outputIndex) + j] = (byte)pixels[0][(this.componentIndex)][outputSize * (i)+source];
                destination[(outputSize * outputIndex) + j + 1] = (byte)pixels[0][(this.componentIndex)][outputSize * (i)+source];
                j = j + 2;
            }

            outputIndex++;
            i++;
        }

        pixels[0][this.componentIndex] = destination;
    }
}
