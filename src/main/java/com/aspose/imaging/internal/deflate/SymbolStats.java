/*
 * Holds the counters that EntropyCost.buildSymbolStats fills and computeTreeCost weighs; the first
 * index of each array is 1 when the run value is nonzero, and the runCounts second index is 1 when
 * the run is longer than three.
 */
package com.aspose.imaging.internal.deflate;

/**
 * Holds run statistics for a histogram.
 */
public class SymbolStats {
    private int[] lengthCounts = new int[2];

    private int[][] runCounts = new int[2][2];

    SymbolStats() {
    }

    int[] getLengthCounts() {
        return lengthCounts;
    }

    void setLengthCounts(int[] lengthCounts) {
        this.lengthCounts = lengthCounts;
    }

    int[][] getRunCounts() {
        return runCounts;
    }

    void setRunCounts(int[][] runCounts) {
        this.runCounts = runCounts;
    }
}
