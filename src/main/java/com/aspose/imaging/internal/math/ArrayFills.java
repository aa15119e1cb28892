package com.aspose.imaging.internal.math;

import java.util.Arrays;

/**
 * Array filling operations
 */
public final class ArrayFills {

    private ArrayFills() {
    }

    /**
     * @param bits the array to fill
     * @param value the value to be filled in
     */
    public static void fill(final int[][] bits, final int value) {
        // Row length is taken from bits[0] for every row. An empty outer array does nothing, and a
        // row shorter than the first throws.
        for (int i = 0; i < bits.length; i++) {
            for (int j = 0; j < bits[0].length; j++) {
                bits[i][j] = value;
            }
        }
    }

    public static void fill(final double[][] re, double val) {
        // As above, every row is filled up to the length of the first row.
        int len = re.length;
        for (int i = 0; i < len; i++) {
            for (int j = 0; j < re[0].length; j++) {
                re[i][j] = val;
            }
        }
    }

    public static void fill(final double[] array, final double value) {
        Arrays.fill(array, value);
    }
}
