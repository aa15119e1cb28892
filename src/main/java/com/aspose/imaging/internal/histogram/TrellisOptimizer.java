package com.aspose.imaging.internal.histogram;

import com.aspose.imaging.coreexceptions.DataMissmatchError;
import com.aspose.imaging.imageoptions.RdOptimizerSettings;
import com.aspose.imaging.internal.math.ArrayFills;
import com.aspose.imaging.internal.math.Sums;

/**
 * Trellis optimizer.
 */
public class TrellisOptimizer {
    /**
     * Marks a cost cell that no path reaches yet; it is int max so any real cost compares as
     * smaller.
     */
    private final static int UNREACHABLE = 0x7FFFFFFF;

    /**
     * costs[i][r] is the least discretized distortion over components 0..i with total rate r;
     * choices[i][r] is the quantization value picked for component i on that path.
     */
    private final int[][] costs;
    private final int[][] choices;
    private final RdOptimizerSettings settings;
    private final int componentCount;
    private final int maxCost;

    /**
     * Initializes a new instance of the <see cref="TrellisOptimizer"/> class.
     *
     * @param size     The desired quantization table size.
     * @param maxValue The maximum discrete rate value.
     * @param settings The rd optimizer internal settings.
     */
    public TrellisOptimizer(int size, int maxValue, RdOptimizerSettings settings) {
        componentCount = size;
        maxCost = maxValue;

        // Rate indexes run from 0 to maxValue inclusive, which is why the rows have maxValue + 1
        // entries.
        this.costs = new int[size][];
        for (int i = 0; i < size; i++) {
            this.costs[i] = new int[maxValue + 1];
        }
        ArrayFills.fill(this.costs, UNREACHABLE);

        this.choices = new int[size][];
        for (int i = 0; i < size; i++) {
            this.choices[i] = new int[maxValue + 1];
        }

        this.settings = settings;
    }

    /**
     * Produces the trellis optimization.
     *
     * @param rates      The rates matrix.
     * @param distortion The distortions matrix.
     * @param bounds     The valid quantization values.
     * @return The best (lowest) rate value (possible bpp * scale value)
     * correspondent to the given bpp or scale index
     */
    public int optimize(RateMatrix rates, DistortionMatrix distortion, int[][] bounds) {
        int[][] rate = rates.getValues();
        // Distortions are discretized to ints before the dynamic programming, so all path costs
        // are integer sums.
        int[][] distortions = distortion.discretize();
        initFirstComponent(distortions, rate, bounds);

        int stateNum = distortions.length;
        int maxQuant = settings.getMaxQ();
        // Maps a zero-based column index to its quantization value, clamped at maxQ.
        int[] quant = new int[maxQuant];
        for (int i = 0; i < maxQuant; i++) {
            quant[i] = Sums.boundedSuccessor(i, maxQuant);
        }

        // Each component extends every reachable state from the previous component by one allowed
        // quantization value.
        for (int i = 1; i < stateNum; i++) {
            int lower = Sums.predecessor(bounds[0][i]);
            int upper = Sums.predecessor(bounds[1][i]);

            // For all the numbers of rate states
            for (int sh = 0; sh <= maxCost; sh++) {
                if (costs[i - 1][sh] != UNREACHABLE) {
                    for (int s = lower; s <= upper; s++) {
                        int k = sh + rate[i][s];
                        // Transitions whose total rate would go past maxCost are dropped.
                        if (k <= maxCost) {
                            // The cost is the summed distortion along the path, despite the
                            // variable name.
                            int entropy = distortions[i][s] + costs[i - 1][sh];
                            if (entropy < costs[i][k]) {
                                costs[i][k] = entropy;
                                choices[i][k] = quant[s];
                            }
                        }
                    }
                }
            }
        }

        // The search starts from the highest rate budget and moves downward.
        return findBestCost(rates, maxCost);
    }

    /**
     * Backtracks the matrix from the starting point to quantization table data.
     *
     * @param start The starting point.
     * @param rate  The rate matrix.
     * @return Optimized quantization table values.
     */
    public int[] backtrack(int start, RateMatrix rate) {
        // A negative start means no valid state, so null is returned.
        if (start < 0) {
            return null;
        }

        int point = start;
        int[] result = new int[componentCount];
        for (int i = componentCount - 1; i >= 0; i--) {
            // When the running rate leaves the table, result[i] stays 0 and the lookup below then
            // uses index -1.
            if ((point >= 0) && (point <= maxCost)) {
                // A zero choice marks an unreached state and falls back to the configured minimum
                // quantization value.
                result[i] = choices[i][point] > 0 ? choices[i][point] : settings.getMinQ();
            }

            // Subtracting this component's rate gives the state index of the previous component.
            point -= rate.getValues()[i][Sums.predecessor(result[i])];
        }

        return result;
    }


    /**
     * Initializes the first color component values.
     *
     * @param distortion The distortions matrix.
     * @param rate       The rates matrix.
     * @param bounds     The bounds for optimization.
     */
    private void initFirstComponent(int[][] distortion, int[][] rate, int[][] bounds) {
        // Bounds hold quantization values starting at 1, so 1 is subtracted to get column indexes.
        int lower = Sums.predecessor(bounds[0][0]);
        int upper = Sums.predecessor(bounds[1][0]);
        for (int i = lower; i <= upper; i++) {
            // Only the cheapest distortion for each rate value of the first component is kept.
            if ((rate[0][i] <= maxCost) && (distortion[0][i] < this.costs[0][rate[0][i]])) {
                this.costs[0][rate[0][i]] = distortion[0][i];
                this.choices[0][rate[0][i]] = Sums.boundedSuccessor(i, settings.getMaxQ());
            }
        }
    }

    /**
     * Finds the section with the best (minimum) distortion value
     * for the possible number of Rate shifts.
     *
     * @param rates The rates matrix.
     * @param start The maximum possible rate shift value.
     * @return The best Rate shift for the given configuration.
     */
    private int findBestCost(RateMatrix rates, int start) {
        int componentNumber = choices.length - 1;

        int section = start;
        // Section 0 is never tested, so a path whose total rate is 0 cannot be chosen.
        while (section > 0) {
            if (choices[componentNumber][section] > 0) {
                int[] result = backtrack(section, rates);
                // The backtracked table is accepted only if its recomputed total rate stays within
                // maxCost.
                if (result != null && Sums.sum(rates.getValuesFor(result)) <= maxCost) {
                    break;
                }
            }

            section--;
        }

        // Reaching zero means no rate budget gave a valid table.
        if (section <= 0) {
            throw new DataMissmatchError("Optimization fault - nothing was optimized");
        }

        return section;
    }
}
