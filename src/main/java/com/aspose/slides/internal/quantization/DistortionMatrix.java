/*
 * Stores a distortion for each block position and quantizer level, normalized by a divisor passed
 * to setValue. The builder computes each entry with computeDistortion and stores it through
 * setValue. RdOptimizer then reads an integer copy produced by discretize, and lookupValues picks
 * out the entries for a finished table. Callers pass levels, which Indexes.toIndex maps to array
 * columns.
 */
package com.aspose.slides.internal.quantization;

import com.aspose.slides.exceptions.IndexOutOfRangeException;
import com.aspose.slides.internal.arrays.Indexes;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.errors.ProcessingException;

class DistortionMatrix {
    private final int pixelCount;
    private final int levelCount;
    private double[][] values;

    public DistortionMatrix(int size, int maxQuant) {
        setValues(new double[size][]);
        for (int you = 0; you < size; you++) {
            getValues()[you] = new double[maxQuant];
        }

        pixelCount = size;
        levelCount = maxQuant;
    }

    public final double[][] getValues() {
        return values;
    }

    private void setValues(double[][] value) {
        values = value;
    }

    public final void setValue(int pixel, int quantVal, double value,
                               int imageSize) {
        if (pixel > pixelCount) {
            throw new IndexOutOfRangeException("Pixel number exceeds block size");
        }

        if (quantVal > levelCount) {
            throw new IndexOutOfRangeException("Quantization value exceeds configured maximum");
        }

        // The stored value is the sum divided by imageSize, which the builder supplies from
        // ImageStatistics.getQuantLevel(); e.g. 640 with 64 stores 10.
        getValues()[pixel][Indexes.toIndex(quantVal)] = value / imageSize;
    }

    /**
     * The pixelCount parameter shadows the field; the builder passes the histogram bucket's count
     * in it, so each bucket's squared error is weighted by how many samples fell in it.
     */
    public final double computeDistortion(double point, int value,
                                          int pixelCount, int quantStep) {
        // Integer division by twice the step snaps the doubled key onto the step grid; e.g. value
        // 13 with step 3 gives 13 / 6 = 2, so quant is 6, and a point of 6.75 adds 0.5625 times
        // the count.
        double quant = quantStep * (value / (quantStep << 1));
        double distortion = point - quant;
        return pixelCount * distortion * distortion;
    }

    public final double[] lookupValues(int[] quantizers) {
        double[] quants = new double[quantizers.length];
        for (int you = 0; you < quantizers.length; you++) {
            int quantIndex = Indexes.toIndex(quantizers[you]);
            if (you < pixelCount && quantIndex < levelCount) {
                quants[you] = getValues()[you][quantIndex];
            }
        }

        return quants;
    }

    // Tries decreasing scales until all scaled distortions fit into an int.
    public final int[][] discretize() {
        int[][] discretized = new int[pixelCount][];
        for (int you = 0; you < pixelCount; you++) {
            discretized[you] = new int[levelCount];
        }

        // The scales tried are 5000, 4000, 3000, 2000, 1000 and 0; tryDiscretize treats 0 as 1, so
        // the last attempt keeps the distortions unscaled.
        for (int scale = 5000; scale >= 0; scale -= 1000) {
            // The one-element array lets tryDiscretize hand back the matrix it wrote into. A
            // failed attempt can leave rows partly written, and the next scale rewrites them from
            // the start.
            int[][][] outputRef = {discretized};
            boolean converted = tryDiscretize(outputRef, scale);
            discretized = outputRef[0];
            if (converted) {
                return discretized;
            }
        }

        // This is reached only when even scale 1 produced a negative converted entry.
        throw new ProcessingException("Distortions discretization error");
    }

    private boolean tryDiscretize(int[][][] discretized, int scale) {
        if (scale == 0) {
            scale++;
        }

        for (int you = 0; you < pixelCount; you++) {
            for (int level = 0; level < levelCount; level++) {
                int converted = TypeChecks.toFixed(getValues()[you][level] * scale, 14);
                // Any negative converted entry rejects the whole scale, and discretize then
                // retries with the next smaller one.
                if (converted < 0) {
                    return false;
                }

                discretized[0][you][level] = converted;
            }
        }

        return true;
    }
}
