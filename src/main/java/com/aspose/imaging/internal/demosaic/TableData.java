/*
 * Holds an int histogram grid and long offsets. Both stay null after construction until a caller
 * sets them, so readers must check for null before indexing.
 */
package com.aspose.imaging.internal.demosaic;

public class TableData {
    private int[][] histogram;
    private long[] offsets;

    public TableData() {
        histogram = (int[][]) null;
        offsets = (long[]) null;
    }

    public int[][] getHistogram() {
        return histogram;
    }

    public void setHistogram(int[][] value) {
        histogram = value;
    }

    public long[] getOffsets() {
        return offsets;
    }

    public void setOffsets(long[] value) {
        offsets = value;
    }
}
