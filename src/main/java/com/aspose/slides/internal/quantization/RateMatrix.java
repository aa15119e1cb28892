/*
 * Stores integer rates for each block position and quantizer level, converted by setRate from the
 * sums the builder passes in. getCachedRate memoizes per-count rates for a single block total.
 * RdOptimizer reads getRates() as its rate costs, and lookupRates pulls out the entries for a
 * finished table.
 */
package com.aspose.slides.internal.quantization;

import com.aspose.slides.exceptions.IndexOutOfRangeException;
import com.aspose.slides.internal.arrays.Indexes;
import com.aspose.slides.internal.entropy.MatrixBase;
import com.aspose.slides.internal.runtime.TypeChecks;

class RateMatrix extends MatrixBase {
    private final int maxQuant;
    private final int scale;
    private double[] cache;
    private int[][] rates;
    private int blockCount;

    public RateMatrix(int blockCount, int maxQuant, int scale) {
        setRates(new int[blockCount][]);
        for (int you = 0; you < blockCount; you++) {
            getRates()[you] = new int[maxQuant];
        }

        setBlockCount(blockCount);
        this.maxQuant = maxQuant;
        this.scale = scale;
    }

    public final int[][] getRates() {
        return rates;
    }

    private void setRates(int[][] value) {
        rates = value;
    }

    public final int getBlockCount() {
        return blockCount;
    }

    private void setBlockCount(int value) {
        blockCount = value;
    }

    public final void setRate(int pixel, int quantVal, double value) {
        if (pixel > getBlockCount()) {
            throw new IndexOutOfRangeException("Pixel number exceeds block size");
        }

        if (quantVal > maxQuant) {
            throw new IndexOutOfRangeException("Quantization value exceeds configured maximum");
        }

        // The sum is divided by 64 positions and multiplied by scale before conversion; e.g. 12.8
        // with scale 100 gives 20.0 before toFixed.
        getRates()[pixel][Indexes.toIndex(quantVal)] = TypeChecks.toFixed(value / 64 * scale, 14);
    }

    // Slot 0 of the cache records the total it was built for; the rest are rates by count.
    public final double getCachedRate(int blockCount, int totalBlocks) {
        if (cache == null) {
            cache = new double[5000];
            cache[0] = totalBlocks;
        }

        ProbabilityKey key = new ProbabilityKey(blockCount, totalBlocks);
        double rate = 0;
        // The cache serves counts up to 4998, and only for the total stored in slot 0 on first
        // use; any other total bypasses the cache instead of rebuilding it.
        boolean useCache = cache.length > blockCount + 1 && TypeChecks.toFixed(cache[0], 14) == totalBlocks;

        if (useCache) {
            rate = cache[blockCount + 1];
        }

        // Zero marks an empty slot, so a computed rate of zero is computed again on every call.
        if (rate == 0) {
            rate = computeRate(key);
            if (useCache) {
                cache[blockCount + 1] = rate;
            }
        }

        return rate;
    }

    public final int[] lookupRates(int[] quantizers) {
        int[] values = new int[quantizers.length];
        for (int you = 0; you < quantizers.length; you++) {
            int quantIndex = Indexes.toIndex(quantizers[you]);
            // Positions or levels outside the matrix are left at 0 instead of throwing.
            if (you < getBlockCount() && quantIndex < maxQuant) {
                values[you] = getRates()[you][quantIndex];
            }
        }

        return values;
    }
}
