package com.aspose.imaging.internal.histogram;

import com.aspose.imaging.coreexceptions.DataMissmatchError;
import com.aspose.imaging.internal.Exceptions.IndexOutOfRangeException;
import com.aspose.imaging.internal.math.Sums;

/**
 * Distortions matrix
 */
public class DistortionMatrix {
    /**
     * Matrix values:
     * <br> the distortions of the original pixel value as
     * <br> the distance between the original and quantized values
     * <br> multiplied by the number of processed samples
     */
    private final double[][] values;

    private final int rowCount;
    private final int columnCount;

    /**
     * Initializes a new instance of the <see cref="DistortionMatrix"/> class.
     *
     * @param rowCount     The row count (pixels number).
     * @param columnCount  The column count (quantization values).
     */
    public DistortionMatrix(int rowCount, int columnCount) {
        // Rows are pixel positions within a block and columns are quantization values, so a column
        // stores value q at index q - 1.
        this.values = new double[rowCount][];
        for (int i = 0; i < rowCount; i++) {
            this.getValues()[i] = new double[columnCount];
        }
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    /**
     * Gets the values.
     *
     * @return The matrix value.
     */
    public double[][] getValues() {
        return values;
    }

    /**
     * Gets the maximum.
     *
     * @return The maximum value.
     */
    public double getMax() {
        // Starting at zero means an all-negative or empty matrix reports 0 as its maximum.
        double max = 0;
        for (double[] firstcoord : getValues()) {
            // Every row has the width of row 0 because the constructor gives all rows the same
            // length.
            for (int f = 0; f < getValues()[0].length; f++) {
                if (firstcoord[f] > max) {
                    max = firstcoord[f];
                }
            }
        }

        return max;
    }

    /**
     * Gets the total.
     *
     * @return The total value.
     */
    public double getTotal() {
        double total = 0;
        for (double[] firstcoord : getValues()) {
            for (int f = 0; f < getValues()[0].length; f++) {
                total += firstcoord[f];
            }
        }

        return total;
    }

    /**
     * Sets the value.
     *
     * @param row    The row (pixel number).
     * @param column The column (quantization value).
     * @param value  The value to set.
     * @param count  The number of processed samples.
     */
    public void setValue(int row, int column, double value, int count) {
        // The checks compare with '>' rather than '>=', so row == rowCount or column == 0 still
        // reach the array and raise the JVM's own index exception.
        if (row > rowCount) {
            throw new IndexOutOfRangeException("Pixel number exceeds block size");
        }

        if (column > columnCount) {
            throw new IndexOutOfRangeException("Quantization value exceeds configured maximum");
        }

        // The stored value is normalised by the sample count; a zero count gives an infinite or
        // NaN value, which discretize later turns into a negative or saturated int.
        this.values[row][Sums.predecessor(column)] = value / count;
    }

    /**
     * Computes the single pixel value distortion
     *
     * @param pixel     The pixel value.
     * @param quantized The quantized value.
     * @param size      The region size.
     * @param distance  The distance between the quant values.
     * @return Distortion value.
     */
    public static double computeDistortion(double pixel, int quantized, int size, int distance) {
        // The integer division runs first: for quantized = 7 and distance = 2, 7 / 4 = 1, so the
        // reconstruction is 2 and the error is pixel - 2.
        double distortion = pixel - distance * (quantized / (distance << 1));

        // The squared error is weighted by size, the number of samples that fell in this bucket.
        return size * distortion * distortion;
    }

    /**
     * Returns the values from the matrix for given quantization values.
     *
     * @param quants The quantization values.
     * @return Values corresponding to the quantization values.
     */
    public double[] getValuesFor(int[] quants) {
        double[] result = new double[quants.length];
        for (int i = 0; i < quants.length; i++) {
            // Entries for rows or quantization values outside the matrix stay 0 in the result.
            int index = Sums.predecessor(quants[i]);
            if ((i < this.rowCount) && (index < this.columnCount)) {
                result[i] = this.getValues()[i][index];
            }
        }

        return result;
    }

    /**
     * Discretizes the distortions matrix with integer values
     * <br> (suitable for the trellis optimization algorithm).
     *
     * @return The discretized values.
     */
    public int[][] discretize() {
        int[][] result = new int[rowCount][];
        for (int i = 0; i < this.rowCount; i++) {
            result[i] = new int[columnCount];
        }

        // Multipliers 5000, 4000, ... 0 are tried in turn; the first one whose scaled values are
        // all non-negative wins, so lower precision is accepted only when a larger scale fails.
        for (int i = 5000; i >= 0; i -= 1000) {
            // The one-element wrapper lets fillDiscretized write into the caller's array in place.
            int[][][] output = new int[][][]{result};
            if (fillDiscretized(output, i)) {
				result = output[0];
				return result;
            }
			result = output[0];
        }

        throw new DataMissmatchError("Distortions discretization error");
    }

    private boolean fillDiscretized(int[][][] result, int multiplier) {
        // A multiplier of 0 is raised to 1 so the last attempt keeps the unscaled integer part
        // instead of zeroing every value.
        if (multiplier == 0) {
            multiplier++;
        }

        for (int i = 0; i < this.rowCount; i++) {
            for (int j = 0; j < this.columnCount; j++) {
                // A cast that overflows int saturates to Integer.MAX_VALUE rather than going
                // negative, so only a negative or NaN-free negative source value makes this
                // attempt fail.
                int d = (int) (this.getValues()[i][j] * multiplier);
                if (d < 0) {
                    // Cells filled before the failure keep this attempt's values, but the next
                    // attempt overwrites every cell.
                    return false;
                }

                result[0][i][j] = d;
            }
        }

		return true;
    }
}
