/*
 * Shrinks a stride-wide short buffer by two in each direction in place, leaving each 2x2 block's
 * truncated mean in the top-left quarter at the same stride.
 */
package com.aspose.slides.internal.j3;

class LowPassStep implements LiftingStep
{
    @Override
    public final void apply(short[] component, int stride)
    {
        int outstr = stride >> 1;
        int outhieght = (component.length / stride) >> 1;

        int height = component.length / stride;
        int width = stride;

        // Sum horizontal pairs in place
        int for_root = 0;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0, xref = 0; x < width >> 1; x++, xref += 2)
            {
                component[for_root + x] = (short)(component[for_root + xref] + component[for_root + xref + 1]);
            }
            for_root += width;
        }

        // Combine vertical pairs and average the four samples
        int dst_for_root = 0;
        int src_for_root = 0;
        for (int y = 0; y < outhieght; y++)
        {
            for (int x = 0; x < outstr; x++)
            {
                // Row y is written only after rows 2y and 2y+1 are read. The block 10,12 over
                // 14,16 gives (22+30)>>2 = 13, and an odd last row is ignored.
                component[dst_for_root + x] = (short)((component[src_for_root + x] + component[src_for_root + stride + x]) >> 2);
            }
            dst_for_root += stride;
            src_for_root += stride << 1;
        }
    }
}
