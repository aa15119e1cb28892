package com.aspose.imaging.internal.filters2;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.boxedarray.IntArrayAdapter;

public class SlidingBoxFilter extends ChannelDeltaUtil {

    private final int rowWidth;
    private final int windowHeight;
    private final IntSequence source;
    private final int[] buffer;
    private final Rectangle bounds = new Rectangle();
    private int currentRow;

    /**
     * Initialize a new instance of the {@link SlidingBoxFilter} class.
     *
     * @param buffer A buffer accumulating the channel sums of each column
     * @param bounds The bounds.
     * @param source   A pointer to a buffer containing the pixels being filtered
     * @param radius - The radius.
     */
    public SlidingBoxFilter(int[] buffer, Rectangle bounds, IntSequence source, int radius) {
        this.buffer = buffer;
        this.source = source;
        this.windowHeight = radius;
        bounds.CloneTo(this.bounds);
        this.currentRow = 0;
        this.rowWidth = bounds.getWidth();
    }

    /**
     * Advances this sliding box filter.
     * Advance to the next starting point and recalculate the blurred pixels in the current window.
     */
    public final void advance() {
        // Stops once the window's bottom row would pass the last row of the bounds, so the read at
        // next stays in range.
        if (this.currentRow + this.windowHeight >= this.bounds.getHeight()) {
            return;
        }

        // Index of the row leaving the window; the row entering lies windowHeight rows below it.
        int window = this.currentRow * this.rowWidth;

        int boundsWidth = this.bounds.getWidth();

        // Reads the backing array directly when available; both branches compute the same deltas.
        if (this.source instanceof IntArrayAdapter) {
            int[] arr = (int[]) this.source.getArray();

            for (int col = 0; col < boundsWidth; col++) {
                int c = col + window;
                int previous = arr[c];
                int next = arr[c + (this.windowHeight * this.rowWidth)];

                accumulateArrayDelta(previous, next, this.buffer, col);
            }
        } else {
            for (int col = 0; col < boundsWidth; col++) {
                int c = col + window;
                int previous = this.source.readInt(c);
                int next = this.source.readInt(c + (this.windowHeight * this.rowWidth));

                accumulateArrayDelta(previous, next, this.buffer, col);
            }
        }

        this.currentRow++;
    }

    /**
     * Accumulates the delta between pixels in the current blur window.
     *
     * @param column The kernel column.
     */
    public final void accumulateDelta(int previous, int next, int[][] column) {
        // The buffer stores four channel sums per column, so column n starts at index n * 4.
        for (int channel = 0; channel < 4; channel++) {
            int off = next << 2;
            int poff = previous << 2;
            int diff = this.buffer[channel + off] - this.buffer[channel + poff];

            if (diff != 0) {
                // Only the first row of the column argument receives the sums.
                column[0][channel] += diff;
            }
        }
    }
}
