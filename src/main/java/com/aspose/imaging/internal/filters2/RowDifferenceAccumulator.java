/*
 * Adds, channel by channel, the difference between two four-int entries of data into acc[0].
 */
package com.aspose.imaging.internal.filters2;

public class RowDifferenceAccumulator extends ChannelDeltaUtil {
    private final int[] data;

    public RowDifferenceAccumulator(int[] data) {
        this.data = data;
    }

    public final void accumulateRowDifference(int r1, int r2, int[][] acc) {
        for (int ch = 0; ch < 4; ch++) {
            // data stores four ints per entry, with entry r starting at r * 4. Example: r2 = 3
            // reads indices 12..15.
            int delta = data[ch + (r2 << 2)] - data[ch + (r1 << 2)];
            acc[0][ch] += delta;
        }
    }
}
