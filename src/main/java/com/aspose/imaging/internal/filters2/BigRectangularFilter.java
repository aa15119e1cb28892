/*
 * Combines a raster region into four 8-bit channels per pixel, each computed as (channel sum,
 * times scale) shifted right by shift. processRegion first builds running channel sums over the
 * leading rows and columns and hands them to a SlidingBoxFilter and a RowDifferenceAccumulator. It
 * then sums the top-left window block. smoothRows starts from that total and walks rows top to
 * bottom and pixels left to right, updating the running total through the two helpers. The order
 * matters because smoothRows begins from the sumRegion total and calls filter.advance once per
 * finished row.
 */
package com.aspose.imaging.internal.filters2;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.imagefilters.filteroptions.BigRectangularFilterOptions;
import com.aspose.imaging.internal.binaryio.IntSequence;

public class BigRectangularFilter extends RasterFilterBase {
    private final int windowWidth;
    private final int windowHeight;
    /**
     * scale and shift turn a channel sum into an output byte as (sum * scale) >> shift; for
     * example a sum of 2000 with scale 1 and shift 3 gives 250. A shift of 0 or less makes
     * smoothRows copy the source pixel unchanged.
     */
    private final int scale;
    private final int shift;

    public BigRectangularFilter(int width, int height, int s, int sh) {
        super(new BigRectangularFilterOptions());

        this.windowWidth = width;
        this.windowHeight = height;
        this.scale = s;
        this.shift = sh;
    }

    @Override
    protected void processRegion(IntSequence sourceBuffer, IntSequence destBuffer) {
        final Rectangle bounds = this.getBounds();
        // One-element arrays act as out parameters, so accumulateSums can hand back both helpers
        // as well as the returned Size.
        SlidingBoxFilter boxFilter[] = {null};
        RowDifferenceAccumulator rowDiff[] = {null};
        Size limit = accumulateSums(sourceBuffer, bounds, boxFilter, rowDiff);
        smoothRows(destBuffer, sourceBuffer, bounds, boxFilter[0], rowDiff[0], sumRegion(sourceBuffer, bounds, limit));
    }

    private Size accumulateSums(IntSequence sourceBuffer, Rectangle bounds, SlidingBoxFilter[] filter, RowDifferenceAccumulator[] rowDiff) {
        // Four ints per entry, one per byte of the packed pixel from the high byte down. rowSums
        // holds per-column totals over the first rows, and colSums holds per-row totals over the
        // first cols columns.
        final int[] rowSums = new int[bounds.getWidth() << 2];
        final int[] colSums = new int[bounds.getHeight() << 2];
        // The window is clipped to the region, so a 9-wide window over a 5-wide region uses cols =
        // 5.
        int rows = Math.min(windowHeight, bounds.getHeight());
        int cols = Math.min(windowWidth, bounds.getWidth());

        for (int y = 0, W = bounds.getWidth(); y < rows; y++) {
            final int offset = y * W;
            for (int x = 0; x < W; x++) {
                int pixel = sourceBuffer.readInt(x + offset);
                // Casting to byte and masking with 0xFF keeps each channel in 0..255 before it is
                // added.
                rowSums[x << 2] += ((byte) ((pixel >> 24) & 0xFF) & 0xFF);
                rowSums[(x << 2) + 1] += ((byte) ((pixel >> 16) & 0xFF) & 0xFF);
                rowSums[(x << 2) + 2] += ((byte) ((pixel >> 8) & 0xFF) & 0xFF);
                rowSums[(x << 2) + 3] += ((byte) (pixel & 0xFF) & 0xFF);

                if (x < cols) {
                    colSums[y << 2] += ((byte) ((pixel >> 24) & 0xFF) & 0xFF);
                    colSums[(y << 2) + 1] += ((byte) ((pixel >> 16) & 0xFF) & 0xFF);
                    colSums[(y << 2) + 2] += ((byte) ((pixel >> 8) & 0xFF) & 0xFF);
                    colSums[(y << 2) + 3] += ((byte) (pixel & 0xFF) & 0xFF);
                }
            }
        }

        // Rows below the first window rows only feed colSums, so every row ends with its total
        // over the first cols pixels.
        for (int y = rows, H = bounds.getHeight(); y < H; y++) {
            final int offset = y * bounds.getWidth();
            for (int x = 0; x < cols; x++) {
                int pixel = sourceBuffer.readInt(x + offset);
                colSums[y << 2] = colSums[y << 2] + ((byte) ((pixel >> 24) & 0xFF) & 0xFF);
                colSums[(y << 2) + 1] = colSums[(y << 2) + 1] + ((byte) ((pixel >> 16) & 0xFF) & 0xFF);
                colSums[(y << 2) + 2] = colSums[(y << 2) + 2] + ((byte) ((pixel >> 8) & 0xFF) & 0xFF);
                colSums[(y << 2) + 3] = colSums[(y << 2) + 3] + ((byte) (pixel & 0xFF) & 0xFF);
            }
        }

        filter[0] = new SlidingBoxFilter(rowSums, bounds, sourceBuffer, this.windowHeight);
        rowDiff[0] = new RowDifferenceAccumulator(colSums);

        // Returned as (cols, rows) so that sumRegion sums exactly the same clipped top-left block.
        return new Size(cols, rows);
    }

    /**
     * Returns the four channel totals of the top-left block; with bounds width 10 and size (3, 2)
     * it reads indexes 0-2 and 10-12 of the source.
     */
    private int[] sumRegion(IntSequence sourceBuffer, Rectangle bounds, Size size) {
        int[] result = new int[4];
        int width = bounds.getWidth();
        int stride = size.getWidth();
        int limit = size.getHeight();

        for (int y = 0; y < limit; y++) {
            int offset = y * width;
            for (int x = 0; x < stride; x++) {
                int pixel = sourceBuffer.readInt(x + offset);
                result[0] = result[0] + ((byte) ((pixel >> 24) & 0xFF) & 0xFF);
                result[1] = result[1] + ((byte) ((pixel >> 16) & 0xFF) & 0xFF);
                result[2] = result[2] + ((byte) ((pixel >> 8) & 0xFF) & 0xFF);
                result[3] = result[3] + ((byte) (pixel & 0xFF) & 0xFF);
            }
        }

        return result;
    }

    private void smoothRows(IntSequence target, IntSequence source, Rectangle bounds, final SlidingBoxFilter filter, RowDifferenceAccumulator rows, int[] rowSums) {
        int[] memo = new int[4];
        int rc = bounds.getHeight();
        int bw = bounds.getWidth();

        for (int y = 0; y < rc; y++) {
            // The row total is updated only from the second row onward and while y + windowHeight
            // < rc - 1. With windowHeight 4 and 10 rows that is y = 1 to 4, and later rows reuse
            // the last total.
            if (y > 0 && y + this.windowHeight < rc - 1) {
                // single-element array serves as an in/out parameter
                int[][] sumsRef = {rowSums};
                rows.accumulateRowDifference(y - 1, y - 1 + this.windowHeight, sumsRef);
                rowSums = sumsRef[0];
            }

            int offset = y * bw;
            // memo restarts from the row total on each row, so column updates never carry into the
            // next row.
            System.arraycopy(rowSums, 0, memo, 0, rowSums.length);
            for (int x = 0; x < bw; x++) {
                // The same rule applies across columns: with windowWidth 5 and width 20, updates
                // happen for x = 1 to 13.
                if (x > 0 && x + this.windowWidth < bw - 1) {
                    int[][] memoRef = {memo};
                    filter.accumulateDelta(x - 1, x - 1 + this.windowWidth, memoRef);
                    memo = memoRef[0];
                }

                // Channel 0 goes to the top byte, matching the order used when the sums were
                // built.
                if (shift > 0)
                    target.writeInt(x + offset, (((memo[0] * this.scale) >> shift) << 24) | (((memo[1] * this.scale) >> shift) << 16) | (((memo[2] * this.scale) >> shift) << 8) | ((memo[3] * this.scale) >> shift));
                else
                    target.writeInt(x + offset, source.readInt(x + y * bw));
            }

            // filter.advance runs after every row, including rows that skipped the row update, so
            // the filter stays in step with y.
            filter.advance();
        }
    }
}
