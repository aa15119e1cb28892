package com.aspose.imaging.internal.deflate;

import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.helpers.BufferUtils;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.mathutils.ArrayHelper;
import com.aspose.imaging.internal.mathutils.RoundingUtils;

/**
 * Provides entropy-based cost calculations for compression decisions.
 */
public final class EntropyCost {

    /**
     * Holds static helpers only; never instantiated.
     */
    private EntropyCost() {
    }

    /**
     * Estimates the coding cost of a histogram.
     *
     * @param frequencies  symbol frequency histogram
     * @param tokenCount   number of valid symbols
     * @param lastSymbol   receives the only used symbol index, or -1
     * @return estimated compression cost
     */
    static double computeRunCost(long[] frequencies, int tokenCount, int[] lastSymbol) {
        // The result is total*log2(total) - sum of f*log2(f), the entropy in bits of the whole
        // histogram. For {2, 2} this is 4*2 - 2 - 2 = 4.
        double baseCost = 0.0;
        long total = 0;
        int survivingSymbol = DeflateConstants.NO_MATCH;
        int distinctSymbols = 0;
        long maxFrequency = 0;

        int i;
        for (i = 0; i < tokenCount; i++) {
            if (frequencies[i] != 0) {
                total += frequencies[i];
                survivingSymbol = i;
                distinctSymbols++;
                baseCost -= lowBitsCost(frequencies[i]);
                if (maxFrequency < frequencies[i]) {
                    maxFrequency = frequencies[i];
                }
            }
        }
        baseCost += lowBitsCost(total);

        // A symbol is reported only when exactly one entry is non-zero. An empty histogram also
        // gives -1.
        lastSymbol[0] = (distinctSymbols == 1) ? survivingSymbol : -1;
        return computeCostEstimate(distinctSymbols, (int) total, (int) maxFrequency, baseCost);
    }

    /**
     * Computes combined cost for merged histograms without materializing the result.
     *
     * @param frequencies1 first frequency histogram
     * @param frequencies2 second frequency histogram
     * @param tokenCount   number of tokens to process
     * @return combined cost
     */
    static double computeCombinedCost(long[] frequencies1, long[] frequencies2, int tokenCount) {
        double cost = 0.0;
        int total = 0;
        int distinctCount = 0;
        int maxCount = 0;

        for (int i = 0; i < tokenCount; i++) {
            // Entries are summed per index, so no merged array is allocated.
            int sum = (int) (frequencies1[i] + frequencies2[i]);
            if (sum != 0) {
                total += sum;
                distinctCount++;
                cost -= lowBitsCost(sum);
                if (maxCount < sum) {
                    maxCount = sum;
                }
            }
        }
        cost += lowBitsCost(total);
        return computeCostEstimate(distinctCount, total, maxCount, cost);
    }

    /**
     * Computes adjusted cost estimate from distinct symbol statistics.
     *
     * <p>When few symbols are present, returns an exact or interpolated cost.
     * For larger distributions, returns a weighted estimate that is never
     * below the base cost.</p>
     *
     * @param distinctCount number of symbols with non-zero frequency
     * @param total         sum of all frequencies
     * @param maxCount      largest single frequency
     * @param cost          base logarithmic cost estimate
     * @return adjusted cost estimate, or 0 if at most a single symbol exists
     */
    static double computeCostEstimate(int distinctCount, int total, int maxCount, double cost) {
        // Example: with 5 or more symbols, total 100, max 40 and cost 150, this gives 0.627*160 +
        // 0.373*150 = 156.27, which beats the 150 floor.
        double weight;
        if (distinctCount < 5) {
            if (distinctCount <= 1) {
                // A single symbol or none costs nothing to code.
                return 0.0;
            }
            if (distinctCount == 2) {
                // The two-symbol case skips the Math.max floor below. Total 10 and cost 8 give
                // 9.98.
                return 0.99 * total + 0.01 * cost;
            }
            weight = (distinctCount == 3) ? 0.95 : 0.7;
        } else {
            weight = 0.627;
        }
        return Math.max(cost, weight * (2.0 * total - maxCount) + (1.0 - weight) * cost);
    }

    /**
     * Accumulates a histogram of the transformed blue channel over a pixel region.
     *
     * @param pixels    source pixel sequence
     * @param start     starting index in the pixel sequence
     * @param stride    distance between rows
     * @param width     number of pixels per row
     * @param rows      number of rows
     * @param greenRef  weight applied to the green channel
     * @param blueRef   weight applied to the red channel
     * @param histogram output histogram indexed by channel value
     */
    static void accumulateHistogram(IntSequence pixels, int start, int stride,
            int width, int rows, byte greenRef, byte blueRef, int[] histogram) {
        // pixels is re-read from the holder after the call. A non-null buffer allows direct array
        // reads; otherwise each pixel goes through readInt. Both branches count the same values.
        IntSequence[] holder = new IntSequence[] { pixels };
        int[] buffer = BufferUtils.toIntArray(holder);
        pixels = holder[0];
        if (buffer != null) {
            while (rows-- > 0) {
                for (int x = 0; x < width; x++) {
                    int pixel = buffer[start + x];
                    // The mask maps the signed byte to 0..255, so the histogram needs at least 256
                    // entries.
                    histogram[filterPixel(greenRef, blueRef, pixel) & 0x00ff]++;
                }
                // Rows are stride apart, and only the first width pixels of each row are read.
                start += stride;
            }
        } else {
            while (rows-- > 0) {
                for (int x = 0; x < width; x++) {
                    int pixel = pixels.readInt(start + x);
                    histogram[filterPixel(greenRef, blueRef, pixel) & 0x00ff]++;
                }
                start += stride;
            }
        }
    }

    /**
     * Accumulates a histogram of the transformed red channel over a pixel region.
     *
     * @param pixels    source pixel sequence
     * @param start     starting index in the pixel sequence
     * @param stride    distance between rows
     * @param width     number of pixels per row
     * @param rows      number of rows
     * @param greenRef  weight applied to the green channel
     * @param histogram output histogram indexed by channel value
     */
    static void accumulateHistogram(IntSequence pixels, int start, int stride,
            int width, int rows, byte greenRef, int[] histogram) {
        IntSequence[] holder = new IntSequence[] { pixels };
        int[] buffer = BufferUtils.toIntArray(holder);
        pixels = holder[0];
        if (buffer != null) {
            while (rows-- > 0) {
                for (int x = 0; x < width; x++) {
                    int pixel = buffer[start + x];
                    // Same masking as the blue histogram: indices stay in 0..255.
                    histogram[predictChannel(greenRef, pixel) & 0x00ff]++;
                }
                start += stride;
            }
        } else {
            while (rows-- > 0) {
                for (int x = 0; x < width; x++) {
                    int pixel = pixels.readInt(start + x);
                    histogram[predictChannel(greenRef, pixel) & 0x00ff]++;
                }
                start += stride;
            }
        }
    }

    /**
     * Computes the entropy of a histogram together with the entropy of its
     * sum with a second histogram.
     *
     * @param frequencies1 first frequency histogram
     * @param frequencies2 second frequency histogram
     * @return estimated compression cost
     */
    static double computeEntropy(int[] frequencies1, int[] frequencies2) {
        // distinct1 and distinct2 hold the totals of the first histogram and of the summed one,
        // not symbol counts.
        double cost = 0.0;
        int distinct1 = 0;
        int distinct2 = 0;
        // Only the first 256 entries are read, so both arrays need at least that many.
        for (int i = 0; i < DeflateConstants.SYMBOL_COUNT; i++) {
            int sum1 = frequencies1[i];
            int sum2 = sum1 + frequencies2[i];
            if (sum1 != 0) {
                distinct1 += sum1;
                cost -= lowBitsCost(sum1);
                distinct2 += sum2;
                cost -= lowBitsCost(sum2);
            } else if (sum2 != 0) {
                distinct2 += sum2;
                cost -= lowBitsCost(sum2);
            }
        }
        // The result adds the entropy of the first histogram to the entropy of the summed
        // histogram.
        return cost + ((float) lowBitsCost(distinct1) + lowBitsCost(distinct2));
    }

    /**
     * Computes a weighted sum of histogram entries.
     *
     * @param frequencies source frequency histogram
     * @param start       starting index in the histogram
     * @param length      number of frequencies to process
     * @return computed cost adjustment
     */
    static double computeShiftedCost(long[] frequencies, int start, int length) {
        // The weight is i>>1 for entry start+i+2: entries at i = 2 and 3 weigh 1, at 4 and 5 weigh
        // 2. A length of 4 or less returns 0.
        double cost = 0;
        for (int i = 2; i < length - 2; i++) {
            cost += (i >> 1) * frequencies[start + i + 2];
        }
        return cost;
    }

    /**
     * Computes a weighted sum of the entries of two histograms.
     *
     * @param frequencies1 first frequency histogram
     * @param start1       starting index in first histogram
     * @param frequencies2 second frequency histogram
     * @param start2       starting index in second histogram
     * @param length       number of frequencies to process
     * @return computed cost adjustment
     */
    static double computeShiftedCombinedCost(long[] frequencies1, int start1, long[] frequencies2, int start2, int length) {
        // Same weighting as computeShiftedCost, applied to the per-index sum of both histograms.
        double cost = 0;
        for (int i = 2; i < length - 2; i++) {
            int sum = (int) (frequencies1[start1 + i + 2] + frequencies2[start2 + i + 2]);
            cost += (i >> 1) * sum;
        }
        return cost;
    }

    /**
     * Returns log2 of the given value, using a lookup table for small values.
     *
     * @param frequency symbol frequency
     * @return logarithmic cost
     */
    static double logCost(long frequency) {
        // frequency must not be negative, or the table index fails.
        return frequency < 256 ? com.aspose.imaging.internal.webpframe.LogTables.log2Table[(int) frequency] : computeLog2Cost(frequency);
    }

    /**
     * Computes log2 for values outside the lookup table.
     *
     * @param frequency symbol frequency
     * @return logarithmic cost
     */
    static double computeLog2Cost(long frequency) {
        int lookupSize = com.aspose.imaging.internal.webpframe.LogTables.log2Table.length;
        // The value must be at least the table length. logCost sends only values of 256 or more
        // here.
        TraceWriter.assertTrue(frequency >= lookupSize, "Does not meet the condition v >= logLookupIdxMax");
        if (frequency < 65536) {
            long frequencyCopy = frequency;
            int extraBits = 0;
            int highBit = 1;
            // Shifting right k times until the value fits the table gives log2(f) ≈ log2(f >> k) +
            // k. highBit ends as 2^k.
            do {
                ++extraBits;
                frequency >>= 1;
                highBit <<= 1;
            } while (frequency >= lookupSize);
            double cost = com.aspose.imaging.internal.webpframe.LogTables.log2Table[(int) frequency] + extraBits;
            // From 4096 up, the shifted-out bits (f & (highBit - 1)) add a correction of 23/16 of
            // those bits, divided by f.
            if (frequencyCopy >= 4096L) {
                double error = (int) ((23L * (frequencyCopy & highBit - 1)) >> 4);
                cost += (error / frequencyCopy);
            }
            return cost;
        }
        // Multiplying by 1/ln 2 turns the natural log into log2.
        return DeflateConstants.INV_LN2 * Math.log(frequency);
    }

    /**
     * Computes frequency * log2(frequency), using a lookup table for small values.
     *
     * @param frequency symbol frequency
     * @return logarithmic cost
     */
    private static double lowBitsCost(long frequency) {
        // Only the low 28 bits of frequency are used.
        long maskedFrequency = frequency & 0xfffffffL;
        return maskedFrequency < 256
                ? RoundingUtils.round(com.aspose.imaging.internal.webpframe.LogTables.entropyTable[(int) maskedFrequency], 7)
                : computeLargeLog2Cost(maskedFrequency);
    }

    /**
     * Computes frequency * log2(frequency) for values outside the lookup table.
     *
     * @param frequency symbol frequency
     * @return logarithmic cost
     */
    static double computeLargeLog2Cost(long frequency) {
        int lookupSize = com.aspose.imaging.internal.webpframe.LogTables.log2Table.length;
        if (frequency < 65536) {
            long frequencyCopy = frequency;
            int extraBits = 0;
            int highBit = 1;
            do {
                ++extraBits;
                frequency >>= 1;
                highBit <<= 1;
            } while (frequency >= lookupSize);
            // Computes f * (log2(f >> k) + k), plus the same shifted-out-bits correction, rounded
            // to six decimals.
            return ArrayHelper.roundToSixDecimals(frequencyCopy * (com.aspose.imaging.internal.webpframe.LogTables.log2Table[(int) frequency] + extraBits) + (int) ((23L * (frequencyCopy & highBit - 1)) >> 4));
        }
        return (float) (DeflateConstants.INV_LN2 * frequency * Math.log(frequency));
    }

    /**
     * Computes tree construction cost for the given symbol statistics.
     *
     * @param symbolStats symbol lengths and run counts
     * @return estimated tree construction cost
     */
    static double computeTreeCost(SymbolStats symbolStats) {
        // The cost is the fixed base plus weighted run statistics. One zero run of 10 longer than
        // 3 gives 47.9 + 1.5625 + 0.234375*10 = 51.80625.
        double cost = baseCost();

        int[] lengthCounts = symbolStats.getLengthCounts();
        int[][] runCounts = symbolStats.getRunCounts();
        cost += lengthCounts[0] * 1.5625 + 0.234375 * runCounts[0][1];
        cost += lengthCounts[1] * 2.578125 + 0.703125 * runCounts[1][1];
        cost += 1.796875 * runCounts[0][0];
        cost += 3.28125 * runCounts[1][0];
        return cost;
    }

    /**
     * Estimates the total coding cost for the sum of two histograms.
     *
     * @param frequency1 first frequency histogram
     * @param frequency2 second frequency histogram
     * @param tokenCount  number of symbols to process from the histograms
     * @return estimated compression cost
     */
    public static double computeTotalCost(long[] frequency1, long[] frequency2, int tokenCount) {
        // Combines the entropy of the merged histogram with the tree cost of describing it.
        return computeCombinedCost(frequency1, frequency2, tokenCount)
                + computeRawCost(frequency1, frequency2, tokenCount);
    }

    /**
     * Computes the tree cost for a single symbol histogram.
     *
     * @param frequency  source frequency histogram
     * @param offset     not used
     * @param tokenCount  number of symbols to process
     * @return estimated compression cost
     */
    static double computeSingleCost(long[] frequency, int offset, int tokenCount) {
        return computeTreeCost(buildSymbolStatsSingle(frequency, tokenCount));
    }

    /**
     * Estimates the tree cost for the sum of two histograms.
     *
     * @param histogram1 first frequency histogram
     * @param histogram2 second frequency histogram
     * @param length    number of symbols to process
     * @return estimated compression cost
     */
    static double computeRawCost(long[] histogram1, long[] histogram2, int length) {
        return computeTreeCost(buildSymbolStats(histogram1, histogram2, length));
    }

    /**
     * Builds symbol statistics from counts of two histograms.
     *
     * @param histogram1 first frequency histogram
     * @param histogram2 second frequency histogram
     * @param length    number of symbols to process
     * @return symbol statistics result
     */
    static SymbolStats buildSymbolStats(long[] histogram1, long[] histogram2, int length) {
        int run = 0;
        // The sentinel 2^32-1 makes the first entry open a run unless the sum itself equals it.
        long runVal = 4294967295L;
        SymbolStats symbolStats = new SymbolStats();
        int[] lengthCounts = symbolStats.getLengthCounts();
        int[][] runCounts = symbolStats.getRunCounts();
        for (int i = 0; i < length; i++) {
            long symbol = histogram1[i] + histogram2[i];
            if (symbol != runVal) {
                // lengthCounts counts only runs longer than 3. runCounts adds each run's length
                // under its zero or non-zero class.
                int lengthCode = Base64Encoder.toInt(Boolean.valueOf(runVal != 0));
                int specialCode = Base64Encoder.toInt(Boolean.valueOf(run > 3));
                lengthCounts[lengthCode] += specialCode;
                runCounts[lengthCode][specialCode] += run;
                run = 0;
                runVal = symbol;
            }
            run++;
        }
        int lengthCode = Base64Encoder.toInt(Boolean.valueOf(runVal != 0));
        int specialCode = Base64Encoder.toInt(Boolean.valueOf(run > 3));
        lengthCounts[lengthCode] += specialCode;
        runCounts[lengthCode][specialCode] += run;
        return symbolStats;
    }

    /**
     * Builds symbol statistics from counts of a single histogram.
     *
     * @param histogram source frequency histogram
     * @param length    number of symbols to process
     * @return symbol statistics result
     */
    static SymbolStats buildSymbolStatsSingle(long[] histogram, int length) {
        int run = 0;
        SymbolStats symbolStats = new SymbolStats();
        int[] lengthCounts = symbolStats.getLengthCounts();
        int[][] runCounts = symbolStats.getRunCounts();
        int i = 0;
        // A run closes wherever a neighbouring entry differs.
        for (; i < length - 1; i++) {
            run++;
            if (histogram[i] != histogram[i + 1]) {
                int lengthCode = Base64Encoder.toInt(Boolean.valueOf(histogram[i] != 0));
                int specialCode = Base64Encoder.toInt(Boolean.valueOf(run > 3));
                lengthCounts[lengthCode] += specialCode;
                runCounts[lengthCode][specialCode] += run;
                run = 0;
            }
        }
        // The last run is recorded after the loop. histogram[i] is read even when length is 0, so
        // the array must not be empty.
        run++;
        int lengthCode = Base64Encoder.toInt(Boolean.valueOf(histogram[i] != 0));
        int specialCode = Base64Encoder.toInt(Boolean.valueOf(run > 3));
        lengthCounts[lengthCode] += specialCode;
        runCounts[lengthCode][specialCode] += run;
        return symbolStats;
    }

    /**
     * Returns the fixed base cost of a tree.
     *
     * @return base coding cost
     */
    static double baseCost() {
        // Evaluates to 47.9.
        return 57 - 9.1;
    }

    /**
     * Applies subtractive decorrelation to all pixels.
     *
     * <p>Subtracts the green channel value from each pixel's
     * red and blue channels. Operates in-place on the pixel sequence.</p>
     *
     * @param pixels    the packed ARGB pixel data
     * @param start     starting index in the pixel array
     * @param length    number of pixels to process
     */
    public static void subtractGreen(IntSequence pixels, int start, int length) {
        // Alpha and green stay unchanged; red and blue wrap mod 256. 0xFF204080 becomes
        // 0xFFE04040.
        for (int i = 0; i < length; i++) {
            int pixel = pixels.readInt(start + i);
            int green = (pixel >> 8) & 0x000000ff;
            int result = pixel & 0xff00ff00;
            result |= (((pixel >> 16) & 0x000000ff) - green & 0x000000ff) << 16;
            result |= (pixel & 0x000000ff) - green & 0x000000ff;
            pixels.writeInt(start + i, result);
        }
    }

    /**
     * Applies cross-color decorrelation transform to all pixels.
     *
     * <p>Transforms each pixel by subtracting predicted channel values
     * based on the provided transform weights. Modifies the pixel sequence in-place.</p>
     *
     * @param transform color transform weights
     * @param pixels    the packed ARGB pixel data
     * @param start     starting index in the pixel array
     * @param length    number of pixels to process
     */
    public static void applyColorTransform(ChannelWeights transform, IntSequence pixels, int start, int length) {
        for (int i = 0; i < length; i++) {
            int pixel = pixels.readInt(start + i);
            // g and r are not masked. The (byte) casts below keep only their low 8 bits.
            int g = pixel >> 8;
            int r = pixel >> 16;

            int result = pixel & 0xff00ff00;
            // The & 0xFF mask wraps each subtraction mod 256.
            result |= (((r & 0xffffffffL) - com.aspose.imaging.internal.lossless.ColorTransform.delta(transform.greenToRed, (byte) g))
                    & 0xFF) << 16;
            // The red term for blue uses the pixel's original red, not the transformed one.
            result |= ((pixel & 0xffffffffL) - com.aspose.imaging.internal.lossless.ColorTransform.delta(transform.greenToBlue, (byte) g)
                    - com.aspose.imaging.internal.lossless.ColorTransform.delta(transform.redToBlue, (byte) r)) & 0xFF;
            pixels.writeInt(start + i, result);
        }
    }

    /**
     * Computes the transformed blue channel of a pixel.
     *
     * @param green   weight applied to the green channel
     * @param alpha   weight applied to the red channel
     * @param pixel   ARGB pixel data
     * @return       filtered byte value
     */
    private static byte filterPixel(byte green, byte alpha, int pixel) {
        // Uses the same blue formula as applyColorTransform, so the histogram matches the
        // transformed output.
        return (byte) (((long) pixel
                - com.aspose.imaging.internal.lossless.ColorTransform.delta(green, (byte) (pixel >> 8))
                - com.aspose.imaging.internal.lossless.ColorTransform.delta(alpha, (byte) (pixel >> 16)))
                & 0xffL);
    }

    /**
     * Computes the transformed red channel of a pixel.
     *
     * @param green   weight applied to the green channel
     * @param pixel   ARGB pixel data
     * @return       predicted byte value
     */
    private static byte predictChannel(byte green, int pixel) {
        // Uses the same red formula as applyColorTransform.
        return (byte) (((long) (pixel >> 16)
                - com.aspose.imaging.internal.lossless.ColorTransform.delta(green, (byte) (pixel >> 8)))
                & 0xffL);
    }
}
