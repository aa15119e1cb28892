package com.aspose.imaging.internal.histogram;

import com.aspose.imaging.coreexceptions.DataMissmatchError;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.coreexceptions.RdOptimizationError;
import com.aspose.imaging.imageoptions.RdOptimizerSettings;
import com.aspose.imaging.internal.collections.DoubleList;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.dictionary.IntMap;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

/**
 * The Rate-Distortion Optimization (RDO) class for image data.
 *
 */
public class RdOptimizer {
    private final RdOptimizerSettings settings;
    private StatisticsCollector statistics;

    /**
     * Initializes a new instance of the <see cref="RdOptimizer"/> class.
     *
     * @param settings The rd optimizer internal settings.
     */
    public RdOptimizer(RdOptimizerSettings settings) {
        this.settings = settings;
    }

    /**
     * The default Rate-Distortion optimizer
     *
     * @return The default Rate-Distortion optimizer
     */
    public static RdOptimizer createDefault() {
        RdOptimizerSettings defaults = new RdOptimizerSettings();
        return create(defaults);
    }

    /**
     * Creates the Rate-Distortion optimizer with
     * <br> the specified settings / parameters
     *
     * @param settings The rd optimizer internal settings.
     * @return The Rate-Distortion optimizer with the specified settings.
     */
    public static RdOptimizer create(RdOptimizerSettings settings) {
        return new RdOptimizer(settings);
    }

    /**
     * Adds the color component matrix of the float data type.
     *
     * @param colorComponent The color component index.
     * @param matrix         The source data matrix.
     */
    public void addMatrix(int colorComponent, double[][] matrix) {
        // create the statistics collector
        if (this.statistics == null) {
            // The collector is built lazily with 64 positions per block, matching an 8x8 block.
            this.statistics = new StatisticsCollector(64, this.settings.getComponentCount());
        }

        this.statistics.addMatrix(colorComponent, matrix);
    }


    /**
     * Adds the color component array of the float data type.
     *
     * @param colorComponent The color component index.
     * @param array          The source data array.
     */
    public void addValues(int colorComponent, double[] array) {
        // create the statistics collector
        if (this.statistics == null) {
            this.statistics = new StatisticsCollector(64, this.settings.getComponentCount());
        }

        this.statistics.addValues(colorComponent, array);
    }

    /**
     * Adds the color component data array of the int data type.
     *
     * @param colorComponent The color component index.
     * @param array          The source data array.
     */
    public void addSamples(int colorComponent, int[] array) {
        // create the statistics collector
        if (this.statistics == null) {
            this.statistics = new StatisticsCollector(64, this.settings.getComponentCount());
        }

        this.statistics.addSamples(colorComponent, array);
    }


    /**
     * Determines whether all the statistics is gathered and the quantization table can be built.
     *
     * @return data gathering status.
     */
    public boolean isReady() {
        if (this.statistics == null) {
            // Calling this before any data has been added is treated as an error, not as "not
            // ready".
            throw new FrameworkException("Statistics isn't ready");
        }

        return this.statistics.isComplete();
    }

    
    /**
     * Builds the optimized quantization tables for all the color components.
     *
     * @param totalBlocks The total number of processed blocks.
     * @param totalCount  The total number of the processed samples.
     * @return The QuantTables object
     */
    public QuantizationResult buildTablesWithCounts(int totalBlocks, int totalCount) {
        if (this.statistics == null) {
            return null;
        }

        try {
            // The counts must be set before building because the rates and distortions are
            // normalised by them.
            this.statistics.setBlockCount(totalBlocks);
            this.statistics.setSampleCount(totalCount);

            return buildQuantTables();
        }
        catch (RuntimeException ex) {
            throw new RdOptimizationError(StringUtils2.concat(new String[]{"Error gathering image statistics : ", ex.getMessage()}));
        }
    }

    /**
     * Builds the optimized quantization tables for all the color components.
     *
     * @return The QuantTables object
     */
    public QuantizationResult buildQuantTables() {
        if (this.statistics == null) {
            return null;
        }

        try {
            QuantizationResult quantTables = new QuantizationResult();
            int componenCount = this.settings.getComponentCount();
            for (int c = 0; c < componenCount; c++) {
                ComponentStatistics component = this.statistics.getComponent(c);
                // Rates and distortions for a component are computed over the same bounds that are
                // passed to the optimizer.
                RateMatrix rates = buildRatesMatrix(c, this.statistics);
                DistortionMatrix distortions = buildDistortionsMatrix(c, this.statistics);
                // The table is stored under the component's own recorded index, not the loop
                // counter.
                int i = component.getComponentIndex();
                int[] table = optimizeQuantization(rates, distortions,
                        component.getRateBounds(this.settings.getMinQ(), this.settings.getMaxQ(), this.settings.getBoundsFactor()));
                if (table == null) {
                    throw new DataMissmatchError("RD optimized quantization table is not ready");
                }

                // The stored rates and distortions are the matrix cells picked by the final table,
                // one per position.
                quantTables.set(i, table, rates.getValuesFor(table), distortions.getValuesFor(table));
            }

            return quantTables;
        }
        catch (RuntimeException ex) {
            throw new RdOptimizationError(StringUtils2.concat(new String[]{"Error building quantization tables : ", ex.getMessage()}));
        }
    }

    /**
     * Builds the self-information matrix.
     *
     * @param colorComponent The color component index.
     * @param statistics     The statistics for image block.
     * @return The quantization values self-information matrix.
     */
    public RateMatrix buildRatesMatrix(int colorComponent, StatisticsCollector statistics) {
        try {
            RateMatrix rates = new RateMatrix(statistics.getBlockSize(), settings.getMaxQ(), settings.getBppScale());
            ComponentStatistics component = statistics.getComponent(colorComponent);

            // limit the quantization values with actual Q values if required
            int[][] bounds = component.getRateBounds(settings.getMinQ(), settings.getMaxQ(), settings.getBoundsFactor());

            int pixels = statistics.getBlockSize();
            for (int i = 0; i < pixels; i++) {
                Histogram stats = component.getPixelStats(i);

                // limit the calculation with only actual quantization values of not all of them
                int to = bounds[1][i];
                // Both bounds are inclusive, so every quantization value from the lower to the
                // upper bound gets a cell.
                for (int s = bounds[0][i]; s <= to; s++) {
                    // create the grouped dictionary
                    IntMap grouped = stats.regroup(s);
                    
                    // accumulate the entropy of all values of that type.
                    double d = 0;
                    int rateTotalCount = 0;
                    Iterator<IntMap.IntMapEntry> iterator = grouped.iterator();
                    try {
                        while (iterator.hasNext()) {
                            int entry = iterator.next().getValue();
                            // Zero counts are skipped because they add no entropy and would not
                            // change the total.
                            if (entry > 0) {
                                d += rates.getRate(entry, statistics.getBlockCount());
                                rateTotalCount += entry;
                            }
                        }
                    }
                    finally {
                        // Iterators that hold resources are released even when an exception
                        // escapes the loop.
                        if (iterator instanceof IDisposable) {
                            ((IDisposable)iterator).dispose();
                        }
                    }

                    // Every block must land in exactly one group; a differing total means the
                    // histogram and the block count disagree.
                    if (rateTotalCount != statistics.getBlockCount()) {
                        throw new DataMissmatchError(StringUtils2.format("Rates calculation error : number of {0} does not equal to the number of {1}",
                                new Object[]{rateTotalCount, statistics.getBlockCount()}));
                    }
                    else {
                        rates.setValue(i, s, d);
                    }
                }
            }

            return rates;
        }
        catch (RuntimeException ex) {
            throw new RdOptimizationError(StringUtils2.concat(new String[]{"Error building rates matrix : ", ex.getMessage()}));
        }
    }

    /**
     * Builds the distortions matrix.
     *
     * @param colorComponent The color component index.
     * @param statistics     The statistics for image block.
     * @return The distortions matrix for the quantization values.
     */
    public DistortionMatrix buildDistortionsMatrix(int colorComponent, StatisticsCollector statistics) {
        try {
            DistortionMatrix distortions = new DistortionMatrix(statistics.getBlockSize(), settings.getMaxQ());
            ComponentStatistics component = statistics.getComponent(colorComponent);
            int[][] bounds = component.getRateBounds(settings.getMinQ(), settings.getMaxQ(), settings.getBoundsFactor());
            int pixels = statistics.getBlockSize();
            for (int px = 0; px < pixels; px++) {
                Histogram stats = component.getPixelStats(px);
                // Values are requested with a 0.25 argument and must pair one to one with the
                // histogram buckets, which the check below enforces.
                DoubleList values = (stats == null ? null : stats.toValues(0.25));
                if ((values == null) || (stats.getCounts() == null) || (values.getCount() != stats.getCounts().getCount())) {
                    throw new DataMissmatchError("Counters for original values and buckets are not the same");
                }

                int to = bounds[1][px];
                for (int s = bounds[0][px]; s <= to; s++) {
                    double d = 0;
                    int index = 0;
                    Iterator<IntMap.IntMapEntry> iterator = stats.getCounts().iterator();
                    try {
                        while (iterator.hasNext()) {
                            IntMap.IntMapEntry entry = iterator.next();

                            // Values and counts are matched by position, so both must iterate in
                            // the same bucket order.
                            double value = values.get(index);
                            d += DistortionMatrix.computeDistortion(value, entry.getKey(), entry.getValue(), s);
                            index++;
                        }
                    }
                    finally {
                        if (iterator instanceof IDisposable) {
                            ((IDisposable)iterator).dispose();
                        }
                    }

                    // The summed weighted error is divided by the total sample count inside
                    // setValue.
                    distortions.setValue(px, s, d, statistics.getSampleCount());
                }
            }

            return distortions;
        }
        catch (RuntimeException ex) {
            throw new RdOptimizationError(StringUtils2.concat(new String[]{"Error building distortions matrix : ", ex.getMessage()}));
        }
    }

    /**
     * Optimizes the quantization for the given rates matrix, distortion and the bounds.
     *
     * @param rates      The rates.
     * @param distortion The distortion.
     * @param bounds     The valid quantization values.
     * @return The optimized quantization values.
     */
    public int[] optimizeQuantization(RateMatrix rates, DistortionMatrix distortion, int[][] bounds) {
        try {
			// One trellis row is built per block position, with rate states up to the discretized
			// bpp maximum.
			TrellisOptimizer optimizer = new TrellisOptimizer(rates.getRowCount(), this.settings.getDiscretizedBppMax(), this.settings);
			int startEntropy = optimizer.optimize(rates, distortion, bounds);
			// The best rate state found by optimize is the starting point for reading back the
			// table.
			return optimizer.backtrack(startEntropy, rates);
			}
        catch (RuntimeException ex) {
			throw new RdOptimizationError(StringUtils2.concat(new String[]{"RD optimizer error : ", ex.getMessage()}));
		}
			
		}
}
