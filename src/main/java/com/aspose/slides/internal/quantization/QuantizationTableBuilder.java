/*
 * Builds rate-distortion optimized quantization tables per color component from collected sample
 * statistics. Callers first feed blocks of 64 samples per component through addComponentSamples,
 * then call gatherStatistics. That call stores two totals on the shared ImageStatistics and runs
 * buildQuantTables. For each component, buildQuantTables builds a rate matrix and a distortion
 * matrix over the level ranges from getBounds, hands both to RdOptimizer, and records the chosen
 * quantizers with their rates and distortions. Failures in each stage are rethrown as
 * WrappedException, with the stage named in the message.
 */
package com.aspose.slides.internal.quantization;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.errors.ProcessingException;
import com.aspose.slides.internal.errors.WrappedException;
import com.aspose.slides.internal.encoder.EncoderSettings;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;

import java.util.Iterator;

public class QuantizationTableBuilder {
    private final EncoderSettings config;
    private ImageStatistics stats;

    public QuantizationTableBuilder(EncoderSettings config) {
        this.config = config;
    }

    /**
     * The statistics object is created on the first call, sized for 64 positions per block and the
     * configured component count; later calls add to it.
     */
    public final void addComponentSamples(int component, double[] samples) {
        if (stats == null) {
            stats = new ImageStatistics(64, config.getComponentCount());
        }

        stats.addSamples(component, samples);
    }

    /**
     * totalPixels must equal the number of blocks fed per component, or the bucket-total check in
     * buildRates throws; blockCount becomes the divisor for every distortion. Returns null when no
     * samples were added.
     */
    public final QuantizationTables gatherStatistics(int totalPixels, int blockCount) {
        if (stats == null) {
            return null;
        }

        try {
            stats.setPixelIndex(totalPixels);
            stats.setQuantLevel(blockCount);
            return buildQuantTables();
        } catch (RuntimeException error) {
            throw new WrappedException(
                    StringExtensions.concat("Error gathering image statistics : ", error.getMessage()));
        }
    }

    /**
     * When called directly, pixelIndex and quantLevel keep whatever was last set, which is zero on
     * a new builder.
     */
    public final QuantizationTables buildQuantTables() {
        if (stats == null) {
            return null;
        }

        try {
            QuantizationTables tables = new QuantizationTables(config.getComponentCount());
            for (int component = 0; component < config.getComponentCount(); component++) {
                // Every component below getComponentCount() needs samples before this runs,
                // because its BlockStatistics is used here without a null check.
                BlockStatistics block = stats.getComponent(component);
                RateMatrix rates = buildRates(component, stats);
                DistortionMatrix distortion = buildDistortions(component, stats);
                // buildRates and buildDistortions recompute these bounds from the same settings,
                // so all three stages walk the same level ranges.
                int[][] bounds = block.getBounds(config.getMinQuant(), config.getMaxQuant(), config.getBoundsLimit());
                int[] quants = optimizeQuant(rates, distortion, bounds);
                if (quants == null) {
                    throw new ProcessingException(StringExtensions.format("RD optimized quantization table for {0} is not ready", quants));
                }

                // Tables are keyed by the component's block index and store the per-position rate
                // and distortion entries for the chosen quantizers.
                tables.addComponent(block.getBlockIndex(), quants, rates.lookupRates(quants),
                        distortion.lookupValues(quants));
            }

            return tables;
        } catch (RuntimeException error) {
            throw new WrappedException(
                    StringExtensions.concat("Error building quantization tables : ", error.getMessage()));
        }
    }

    /**
     * For each position, and for each level inside that position's bounds, regroups the histogram
     * into bins one level wide, sums getCachedRate over the count of each non-empty bin, and
     * stores the sum with setRate.
     */
    public final RateMatrix buildRates(int component, ImageStatistics stats) {
        try {
            RateMatrix ratesMatrix = new RateMatrix(stats.getBlockSize(), config.getMaxQuant(), config.getScale());
            BlockStatistics colorComponent = stats.getComponent(component);
            int[][] statsBounds = colorComponent.getBounds(config.getMinQuant(), config.getMaxQuant(),
                    config.getBoundsLimit());
            for (int pixel = 0; pixel < stats.getBlockSize(); pixel++) {
                PixelHistogram pixelHistogram = colorComponent.getPixel(pixel);
                for (int level = statsBounds[0][pixel]; level <= statsBounds[1][pixel]; level++) {
                    Dictionary<Integer, Integer> buckets = pixelHistogram.groupByBucket(level);
                    double rate = 0;
                    int blocks = 0;
                    Iterator<KeyValuePair<Integer, Integer>> iterator = buckets.iterator();
                    try {
                        while (iterator.hasNext()) {
                            int occurence = iterator.next().getValue();
                            // Empty bins are skipped, so they add neither rate nor blocks.
                            if (occurence > 0) {
                                rate += ratesMatrix.getCachedRate(occurence, stats.getPixelIndex());
                                blocks += occurence;
                            }
                        }
                    } finally {
                        if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                            ((IDisposable) iterator).dispose();
                        }
                    }

                    // The bins of one position contain each recorded value exactly once, so their
                    // counts must add up to the total passed to gatherStatistics.
                    if (blocks != stats.getPixelIndex()) {
                        throw new ProcessingException(
                                StringExtensions.format("Rates calculation error : number of {0} does not equal to the number of {1}",
                                        blocks, stats.getPixelIndex()));
                    }

                    ratesMatrix.setRate(pixel, level, rate);
                }
            }

            return ratesMatrix;
        } catch (RuntimeException error) {
            throw new WrappedException(
                    StringExtensions.concat("Error building rates matrix : ", error.getMessage()));
        }
    }

    /**
     * For each position, pairs every histogram key with its center, which is the key halved and
     * shifted 0.25 away from zero. For every level in bounds, it then sums the count-weighted
     * squared gaps to the step grid and stores the sum divided by quantLevel.
     */
    public final DistortionMatrix buildDistortions(int component, ImageStatistics stats) {
        try {
            DistortionMatrix matrix = new DistortionMatrix(stats.getBlockSize(), config.getMaxQuant());
            BlockStatistics channel = stats.getComponent(component);
            int[][] bounds = channel.getBounds(config.getMinQuant(), config.getMaxQuant(), config.getBoundsLimit());
            for (int pixel = 0; pixel < stats.getBlockSize(); pixel++) {
                PixelHistogram distribution = channel.getPixel(pixel);
                List<Double> keys = distribution.getBucketCenters(0.25);
                if (keys == null || distribution == null || distribution.getHistogram() == null ||
                        keys.size() != distribution.getHistogram().size()) {
                    throw new ProcessingException("Counters for original values and buckets are not the same");
                }

                for (int level = bounds[0][pixel]; level <= bounds[1][pixel]; level++) {
                    double distortion = 0;
                    int counter = 0;
                    Iterator<KeyValuePair<Integer, Integer>> iterator = distribution.getHistogram().iterator();
                    try {
                        while (iterator.hasNext()) {
                            KeyValuePair<Integer, Integer> bucket = iterator.next();
                            // counter moves in step with the iterator; the pairing holds because
                            // keys came from the same dictionary in iteration order, and the size
                            // check above confirmed one center per entry.
                            distortion += matrix.computeDistortion(keys.get_Item(counter), bucket.getKey(),
                                    bucket.getValue(), level);
                            counter++;
                        }
                    } finally {
                        if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                            ((IDisposable) iterator).dispose();
                        }
                    }

                    matrix.setValue(pixel, level, distortion, stats.getQuantLevel());
                }
            }

            return matrix;
        } catch (RuntimeException error) {
            throw new WrappedException(
                    StringExtensions.concat("Error building distortions matrix : ", error.getMessage()));
        }
    }

    /**
     * optimize returns the rate budget it settled on, and backtrack rebuilds the per-position
     * quantizers from that budget. A new optimizer is created for each call, so its cost table
     * starts filled with Integer.MAX_VALUE.
     */
    public final int[] optimizeQuant(RateMatrix rates, DistortionMatrix distortions, int[][] bounds) {
        try {
            RdOptimizer optimizer = new RdOptimizer(rates.getBlockCount(), config.getMaxLevel(), config);
            int levels = optimizer.optimize(rates, distortions, bounds);
            return optimizer.backtrack(levels, rates);
        } catch (RuntimeException error) {
            throw new WrappedException(StringExtensions.concat("RD optimizer error : ", error.getMessage()));
        }
    }
}
