/*
 * Halves each row of a stride-wide short buffer in place, leaving the averaged pairs in the row's
 * left half.
 */
package com.aspose.slides.internal.j3;

class DetailStep implements LiftingStep
{

    @Override
    public final void apply(short[] component, int stride)
    {
        int height = component.length / stride;
        int width = stride;

        // Average horizontal pairs, alternating the rounding bias
        int for_roots = 0;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0, interleaved = 0, xref = 0; x < width >> 1; x++, xref += 2)
            {
                // Writing at x never hits an unread pair; the pair 5,6 gives 5 with bias 0 and 6
                // with bias 1.
                component[for_roots + x] = (short)((component[for_roots + xref] + component[for_roots + xref + 1] + interleaved) >> 1);
                interleaved ^= 1;
            }
            for_roots += width;
        }
    }
}
