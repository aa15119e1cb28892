package com.aspose.imaging.internal.histogram;

import com.aspose.imaging.internal.Exceptions.IndexOutOfRangeException;
import com.aspose.imaging.internal.cache.ValueCache;
import com.aspose.imaging.internal.math.Sums;

/**
 * Entropy values matrix
 */
public class RateMatrix extends ValueCache {
    /**
     * Number of cached rates; slot 0 holds the block count and the rest are indexed by occurrences
     * + 1.
     */
    private final static int CACHE_SIZE = 5000;
    private final int maxValue;
    private final int bppScale;

    private double[] rateCache;

    /**
     * Matrix values:
     * <br> the negated self-information of the quantized integer value
     * <br> multiplied by the number of processed samples
     */
    private final int[][] values;

    /**
     * The rows count
     */
    private final int rowCount;

    /**
     * Initializes a new instance of the <see cref="RateMatrix"/> class.
     *
     * @param rowCount The row count (pixels number).
     * @param max      The column count (quantization values).
     * @param scale    The bit-per-pixel scaling factor.
     */
    public RateMatrix(int rowCount, int max, int scale) {
        // Rows are pixel positions and columns are quantization values 1..max stored at index q -
        // 1.
        values = new int[rowCount][];
        for (int i = 0; i < rowCount; i++) {
            getValues()[i] = new int[max];
        }

        this.rowCount = rowCount;
        this.maxValue = max;
        this.bppScale = scale;
    }

    /**
     * Gets the values.
     *
     * @return The matrix values.
     */
    public int[][] getValues() {
        return values;
    }

    /**
     * The maximum int value.
     *
     * @return The maximum int value.
     */
    public int getMaxValue() {
        int max = 0;
        for (int[] firstcoord : getValues()) {
            for (int f = 0; f < getValues()[0].length; f++) {
                if (firstcoord[f] > max) {
                    max = firstcoord[f];
                }
            }
        }

        return max;
    }


    /**
     * The sum of all integer values.
     *
     * @return The total int value.
     */
    public int getTotal() {
        int total = 0;
        for (int[] firstcoord : getValues()) {
            for (int f = 0; f < getValues()[0].length; f++) {
                total += firstcoord[f];
            }
        }

        return total;
    }

    /**
     * The number of rows (pixels count).
     *
     * @return The number of rows (pixels count).
     */
    public int getRowCount() {
        return rowCount;
    }
    

    /**
     * Sets the matrix value.
     *
     * @param row    The row (pixel number).
     * @param column The column (quantization value).
     * @param value  The entropy integer value to set.
     */
    public void setValue(int row, int column, double value) {
        if (row > rowCount) {
            throw new IndexOutOfRangeException("Pixel number exceeds block size");

        }

        if (column > maxValue) {
            throw new IndexOutOfRangeException("Quantization value exceeds configured maximum");

        }

        // The entropy is averaged over 64 positions, scaled by bppScale and truncated to int; for
        // value 3.2 and scale 100 the cell gets 5.
        values[row][Sums.predecessor(column)] = (int) ((value / 64) * bppScale);
    }

    /**
     * Calculates the entropy value (rate)
     *
     * @param valuesOccurred The number of times the value occurs.
     * @param blocksProcessed The total number of blocks processed.
     * @return  The entropy value (rate).
     */
    public double getRate(int valuesOccurred, int blocksProcessed) {
        // The cache is created lazily and tied to the block count given on the first call.
        if (rateCache == null) {
            rateCache = new double[CACHE_SIZE];
            rateCache[0] = blocksProcessed;
        }

        EntropyValue point = new EntropyValue(valuesOccurred, blocksProcessed);

        // Cached entries are used only when the block count matches the one stored in slot 0 and
        // the index fits in the array.
        boolean inCache = rateCache.length > valuesOccurred + 1 && ((int) rateCache[0]) == blocksProcessed;
        double rate = inCache ? rateCache[valuesOccurred + 1] : 0;
        // A zero entry is treated as a miss, so genuine zero rates, such as p = 1, are recomputed
        // on every call.
        if (rate == 0) {
            rate = getOrCompute(point);
            if (inCache) {
                rateCache[valuesOccurred + 1] = rate;
            }
        }

        return rate;
    }


    /**
     * Returns the values from the matrix for given quantization values.
     *
     * @param quants The quantization values.
     * @return Values corresponding to the quantization values.
     */
    public int[] getValuesFor(int[] quants) {
        int[] result = new int[quants.length];
        int[][] values = getValues();
        for (int i = 0; i < quants.length; i++) {
            int index = Sums.predecessor(quants[i]);
            // Entries for rows or quantization values outside the matrix stay 0 in the result.
            if ((i < this.rowCount) && (index < this.maxValue)) {
                result[i] = values[i][index];
			}
        }

        return result;
    }
}
