package com.aspose.imaging.internal.filters2;

import com.aspose.imaging.internal.binaryio.IntSequence;

public class ChannelDeltaUtil {

    /**
     * Accumulates the delta between pixels in the current blur window.
     *
     * @param previous pixel
     * @param next pixel
     * @param column matrix data
     */
    protected static void accumulateArrayDelta(int previous, int next, int[] column, int columnIndex) {
        // Identical pixels leave every channel sum unchanged, so the update is skipped.
        if (next == previous) {
            return;
        }

        // Coalesce the component deltas for each pixel.
        column[columnIndex << 2] += ((next >> 24) & 0xFF) - ((previous >> 24) & 0xFF);
        column[1 + (columnIndex << 2)] += ((next >> 16) & 0xFF) - ((previous >> 16) & 0xFF);
        column[2 + (columnIndex << 2)] += ((next >> 8) & 0xFF) - ((previous >> 8) & 0xFF);
        column[3 + (columnIndex << 2)] += (next & 0xFF) - (previous & 0xFF);
    }

    /**
     * Same update as accumulateArrayDelta, through an IntSequence instead of an array.
     */
    protected static void accumulatePixelDelta(int previous, int next, IntSequence column, int index) {
        if (next == previous) {
            return;
        }

        // Coalesce the component deltas for each pixel.
        column.writeInt(index << 2, column.readInt(index << 2) + ((next >> 24) & 0xFF) - ((previous >> 24) & 0xFF));
        column.writeInt(1 + (index << 2), column.readInt(1 + (index << 2)) + ((next >> 16) & 0xFF) - ((previous >> 16) & 0xFF));
        column.writeInt(2 + (index << 2), column.readInt(2 + (index << 2)) + ((next >> 8) & 0xFF) - ((previous >> 8) & 0xFF));
        column.writeInt(3 + (index << 2), column.readInt(3 + (index << 2)) + (next & 0xFF) - (previous & 0xFF));
    }

}
