/*
 * Halves the width of each row by averaging adjacent pairs of samples, with a rounding bias that
 * alternates from one output to the next.
 */
package com.aspose.imaging.internal.jpeg3;

public class AverageDecimator implements Decimator {
    @Override public short[][] decimate(short[][] decimate) {
        short[][] result = new short[decimate.length][];
        for (int i = 0; i < decimate.length; i++) {
            result[i] = new short[decimate[i].length / 2];
            for (int j = 0, k = 0, l = 0; k < result[i].length; k++, l += 2) {
                // The bias j alternates 0, 1, 0, and so on: the pair (3,4) gives (3+4+0)>>1 = 3
                // and the next (3,4) pair gives 4.
                result[i][k] = (short)((decimate[i][l] + decimate[i][l + 1] + j) >> 1);
                j = j ^ 1;
            }
        }
        return result;
    }
}
