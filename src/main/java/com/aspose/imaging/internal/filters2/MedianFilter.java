/*
 * Replaces each pixel's red, green and blue with the median of that channel over a square window
 * of the configured size, and keeps the source alpha. processRegion collects the in-image
 * neighbours into three scratch arrays and asks quickSelect for the middle element of each.
 * quickSelect reorders those arrays in place, which does no harm because they are refilled for
 * every pixel.
 */
package com.aspose.imaging.internal.filters2;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imagefilters.filteroptions.FilterOptionsBase;
import com.aspose.imaging.imagefilters.filteroptions.MedianFilterOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.binaryio.IntSequence;

public class MedianFilter extends RasterFilterBase {

    public MedianFilter(FilterOptionsBase options) {
        super(options);

        if (!(this.options instanceof MedianFilterOptions))
            throw new ArgumentException("Error filter options");
    }

    @Override
    protected void processRegion(IntSequence srcSequence, IntSequence destSequence) {

        final MedianFilterOptions options = (MedianFilterOptions) this.options;
        final Rectangle rr = this.getBounds().Clone();

        final int rrWidth = rr.getWidth();
        final int rrHeight = rr.getHeight();

        final int width = rr.getWidth();
        // Height comes from the sequence length, so the window is clipped against the rows
        // actually present in the source.
        final int height = srcSequence.length() / width;

        final int medianWidth = options.getSize();
        final int medianHeight = options.getSize();
        final int[] point = new int[2];
        // Window offsets run from -(size/2) to size - size/2 - 1, which is -1..1 for size 3 and
        // -2..1 for size 4.
        point[0] = -(medianWidth / 2);
        point[1] = -(medianHeight / 2);
        final int[] size = new int[2];
        size[0] = medianWidth;
        size[1] = medianHeight;

        final int kernelStartX = point[0];
        final int kernelStartY = point[1];

        final int kernelEndX = kernelStartX + size[0];
        final int kernelEndY = kernelStartY + size[1];

        final int arrSize = size[0] * size[1];

        final short[] mlRed = new short[arrSize];
        final short[] mlGreen = new short[arrSize];
        final short[] mlBlue = new short[arrSize];

        int ofs = 0;
        for (int y = 0; y < rrHeight; y++, ofs += width) {
            // Linear index of the window's top-left cell; it may fall outside the sequence, and it
            // is only read after the bounds checks below.
            int offSrc = (y + kernelStartY) * width + kernelStartX;
            for (int x = 0; x < rrWidth; x++, offSrc++) {
                int count = 0;

                int o = offSrc;
                // o moves down a row even when that row is skipped, so o + (xs - kernelStartX)
                // always equals (y + ys) * width + (x + xs).
                for (int ys = kernelStartY; ys < kernelEndY; ys++, o += width) {
                    final int sy = y + ys;
                    if (sy < 0 || sy >= height)
                        continue;

                    for (int xs = kernelStartX; xs < kernelEndX; xs++) {
                        final int sx = x + xs;
                        if (sx < 0 || sx >= width)
                            continue;

                        final int a = srcSequence.readInt(o + (xs - kernelStartX));
                        final int cr = (a >> 16) & 0xff;
                        final int cg = (a >> 8) & 0xff;
                        final int cb = a & 0xff;

                        mlRed[count] = (short) cr;
                        mlGreen[count] = (short) cg;
                        mlBlue[count] = (short) cb;

                        count++;
                    }
                }

                // Index of the middle value. At a corner of a 3x3 window only 2x2 = 4 pixels are
                // gathered, so index 2 picks the third smallest, the upper of the two middle
                // values.
                int mlOffset = count >> 1;

                final int lastlindex = count - 1;

                final short nred = quickSelect(mlRed, 0, lastlindex, mlOffset);
                final short ngreen = quickSelect(mlGreen, 0, lastlindex, mlOffset);
                final short nblue = quickSelect(mlBlue, 0, lastlindex, mlOffset);

                int d = ofs + x;
                // The destination uses the same row stride as the source and takes its alpha byte
                // from the source pixel.
                destSequence.writeInt(d, ((srcSequence.readInt(d) & 0xFF000000) |
                        ((nred & 0xff) << 16) | ((ngreen & 0xff) << 8) | (nblue & 0xff)));
            }
        }
    }

    /**
     * Returns the value that would sit at index kthSmallest if location[leftCursor..rightCursor]
     * were sorted, by partitioning three ways around the middle element again and again;
     * kthSmallest must lie in that range.
     */
    private static short quickSelect(final short[] location, int leftCursor, int rightCursor, final int kthSmallest) {

        while (true) {

            final short pivot = (location[(leftCursor + rightCursor) >> 1]);

            int lt = leftCursor;
            int i = leftCursor;
            int gt = rightCursor;

            // Keeps location[leftCursor..lt-1] below the pivot, [lt..i-1] equal to it and
            // [gt+1..rightCursor] above it; an element swapped in from gt is examined before i
            // moves on.
            while (i <= gt) {

                if ((location[i]) < pivot) {
                    final short temp = (location[i]);
                    location[i] = location[lt];
                    location[lt++] = temp;
                    i++;
                } else if ((location[i]) == pivot) {
                    i++;
                } else {
                    final short temp = (location[i]);
                    location[i] = location[gt];
                    location[gt--] = temp;
                }
            }

            /*
             * The range is now split into elements below, equal to and above the pivot.
             * Continue in the part holding the kth smallest element, or stop when it
             * lies between lt and gt, where all elements equal the pivot.
             */

            if (kthSmallest < lt) {
                rightCursor = lt - 1;
            } else if (kthSmallest > gt) {
                leftCursor = gt + 1;
            } else return pivot;
        }

    }
}
