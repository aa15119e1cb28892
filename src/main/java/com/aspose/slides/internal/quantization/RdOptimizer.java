/*
 * Picks one quantizer per block position so that distortion is lowest under a total rate budget,
 * using dynamic programming. costs[p][r] holds the least discretized distortion that reaches
 * summed rate r over positions 0..p, and choices[p][r] holds the quantizer that got there.
 * optimize fills both tables row by row and returns the highest budget whose backtracked table
 * fits. backtrack then walks from the last position down, subtracting each chosen rate. The tables
 * are reset only in the constructor, so each instance serves one optimize call.
 */
package com.aspose.slides.internal.quantization;

import com.aspose.slides.internal.arrays.ArrayFill;
import com.aspose.slides.internal.arrays.Indexes;
import com.aspose.slides.internal.errors.ProcessingException;
import com.aspose.slides.internal.encoder.EncoderSettings;
import com.aspose.slides.ms.System.ArrayHolder;

class RdOptimizer {
    private final EncoderSettings source;
    private final int pixelCount;
    private final int maxLevel;
    private final int[][] costs;
    private final int[][] choices;

    public RdOptimizer(int blocksCount, int maxLevel, EncoderSettings settings) {
        pixelCount = blocksCount;
        this.maxLevel = maxLevel;
        costs = new int[pixelCount][];
        for (int you = 0; you < pixelCount; you++) {
            costs[you] = new int[maxLevel + 1];
        }

        // Integer.MAX_VALUE marks rates not reached yet, and later rows skip those columns.
        ArrayFill.fill(costs, Integer.MAX_VALUE);

        choices = new int[pixelCount][];
        for (int you = 0; you < pixelCount; you++) {
            choices[you] = new int[maxLevel + 1];
        }

        source = settings;
    }

    // Dynamic programming over pixels: lowest distortion for each accumulated rate.
    public final int optimize(RateMatrix rates, DistortionMatrix distortion, int[][] bounds) {
        int[][] values = rates.getRates();
        int[][] quants = distortion.discretize();
        initFirstRow(values, quants, bounds);
        int level = maxLevel;
        int you = ArrayHolder.wrap(quants, 1, true).getLength(0);
        int quantCount = source.getMaxQuant();
        int[] ideal = new int[quantCount];
        // ideal maps each array column back to the quantizer value that is stored in choices.
        for (int quant = 0; quant < quantCount; quant++) {
            ideal[quant] = Indexes.fromIndex(quant, quantCount);
        }

        for (int pixel = 1; pixel < you; pixel++) {
            int begin = Indexes.toIndex(bounds[0][pixel]);
            int finish = Indexes.toIndex(bounds[1][pixel]);
            for (int step = 0; step <= level; step++) {
                if (costs[pixel - 1][step] == Integer.MAX_VALUE) {
                    continue;
                }

                for (int quant = begin; quant <= finish; quant++) {
                    // count is the accumulated rate after this position; e.g. step 10 plus a
                    // column rate of 7 gives 17, which is kept only if it is within maxLevel.
                    int count = step + values[pixel][quant];
                    if (count <= level) {
                        int cost = quants[pixel][quant] + costs[pixel - 1][step];
                        // The strict comparison keeps the first column that reached a given cost,
                        // so ties go to the lower column.
                        if (cost < costs[pixel][count]) {
                            costs[pixel][count] = cost;
                            choices[pixel][count] = ideal[quant];
                        }
                    }
                }
            }
        }

        return findBestStart(rates, level);
    }

    /**
     * A negative budget gives null. A slot with no recorded choice falls back to the configured
     * minimum quantizer, and that quantizer's rate is still subtracted from the budget.
     */
    public final int[] backtrack(int budget, RateMatrix rates) {
        if (budget < 0) {
            return null;
        }

        int[] optimized = new int[pixelCount];
        int remaining = budget;
        for (int pixel = pixelCount - 1; pixel >= 0; pixel--) {
            // Once remaining leaves 0..maxLevel, the position is left at 0.
            if (remaining >= 0 && remaining <= maxLevel) {
                optimized[pixel] = choices[pixel][remaining] > 0 ? choices[pixel][remaining] : source.getMinQuant();
            }

            remaining -= rates.getRates()[pixel][Indexes.toIndex(optimized[pixel])];
        }

        return optimized;
    }

    private void initFirstRow(int[][] values, int[][] quants, int[][] bounds) {
        for (int quant = Indexes.toIndex(bounds[0][0]);
             quant <= Indexes.toIndex(bounds[1][0]); quant++) {
            // The first position seeds the table directly: its own rate is the accumulated rate,
            // and the lowest distortion for each rate wins.
            if (values[0][quant] <= maxLevel && quants[0][quant] < costs[0][values[0][quant]]) {
                costs[0][values[0][quant]] = quants[0][quant];
                choices[0][values[0][quant]] = Indexes.fromIndex(quant, source.getMaxQuant());
            }
        }
    }

    /**
     * Scans budgets downward from startLevel for one whose last row has a choice and whose
     * backtracked table has rates totalling at most maxLevel; e.g. if column 100 of the last row
     * is empty, 99 is tried next.
     */
    private int findBestStart(RateMatrix rates, int startLevel) {
        int last = ArrayHolder.wrap(choices, 1, true).getLength(0) - 1;
        int good = startLevel;
        while (good > 0) {
            if (choices[last][good] > 0) {
                int[] optimized = backtrack(good, rates);
                if (optimized != null && Indexes.total(rates.lookupRates(optimized)) <= maxLevel) {
                    break;
                }
            }

            good--;
        }

        // Budget 0 is never tried, so if no positive budget works the optimizer throws.
        if (good <= 0) {
            throw new ProcessingException("Optimization fault - nothing was optimized");
        }

        return good;
    }
}
