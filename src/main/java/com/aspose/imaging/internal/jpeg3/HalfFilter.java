/*
 * Halves each row of a block in place. For every dimension-wide row from block_start, adjacent
 * pairs are averaged into the row's first half, with a rounding bias that alternates 0 and 1.
 */
package com.aspose.imaging.internal.jpeg3;

public class HalfFilter implements RowFilter2 {

    @Override public final void filter(short[] block, int block_start, int block_length, int dimension) {

        int rowsHeight = block_length / dimension;
        int result_pixel_count = dimension >> 1;

        for (int h = 0, ndx = block_start; h < rowsHeight; h++, ndx += dimension) {
            for (int c = 0, a = 0, b = 0; c < result_pixel_count; c++, b += 2) {
                // Writes never overtake reads, since c never exceeds b.
                block[ndx + c] = (short)((block[ndx + b] + block[ndx + b + 1] + a) >> 1);
                a = a ^ 1;
            }
        }
    }
}
