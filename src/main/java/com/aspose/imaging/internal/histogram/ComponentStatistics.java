package com.aspose.imaging.internal.histogram;

import com.aspose.imaging.internal.Exceptions.IndexOutOfRangeException;
import com.aspose.imaging.internal.dictionary.IntMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

/**
 * The statistics collector for image color component.
 *
 */
public class ComponentStatistics {
    /**
     * The statistics for each processed pixel value.
     */
    private final Histogram[] pixelStats;

    /**
     * The index of the component.
     */
    private final int componentIndex;

    /**
     * Initializes a new instance of the <see cref="ComponentStatistics"/> class.
     *
     * @param blockSize      The number of pixel values to process in the block.
     * @param componentIndex Index of the component.
     */
    public ComponentStatistics(int blockSize, int componentIndex) {
        this.pixelStats = new Histogram[blockSize];
        this.componentIndex = componentIndex;
    }

    /**
     * Gets the index of the component.
     *
     * @return The index of the component.
     */
    public int getComponentIndex() {
        return componentIndex;
    }

    /**
     * Gathers the statistics for the float component value at specific pixel.
     *
     * @param value The processed color component value.
     * @param pixel The corresponding pixel number within a block.
     */
    public void addValue(double value, int pixel) {
        // The check uses '>', so pixel == length reaches the array and raises the JVM's own index
        // exception.
        if (pixel > this.pixelStats.length) {
            throw new IndexOutOfRangeException("Pixel number exceeds block size");
        }

        if (this.pixelStats[pixel] == null) {
            // A histogram is created the first time a position receives a value.
            this.pixelStats[pixel] = new Histogram(pixel);
		}
        this.pixelStats[pixel].addSample(value);
    }

    /**
     * Gets the statistics for specific pixel.
     *
     * @param pixel The pixel number.
     * @return Statistics collected for the selected pixel.
     */
    public Histogram getPixelStats(int pixel) {
        // The check uses '>', so pixel == length raises the JVM's own index exception instead of
        // this message.
        if (pixel > pixelStats.length) {
            throw new IndexOutOfRangeException("Pixel number exceeds block size");
        }

        // Positions that never received any value are reported as not ready.
        if (pixelStats[pixel] == null) {
            throw new IndexOutOfRangeException("The statistics for pixel is not ready");
        }

        return pixelStats[pixel];
    }

    /**
     * Gets the valid range for rate values of each pixel.
     *
     * @param minValue The minimum value that could be used from the values produced from the dictionary.
     * @param maxValue The maximum value.
     * @param factor   The factor.
     * @return Valid rate values.
     */
    public int[][] getRateBounds(int minValue, int maxValue, int factor) {
        int[][] bounds = new int[2][];
		bounds[0] = new int[pixelStats.length];
		bounds[1] = new int[pixelStats.length];
        for (int i = 0; i < pixelStats.length; i++) {
            // Every position must already have a histogram, otherwise this throws a
            // NullPointerException.
            bounds[0][i] = pixelStats[i].identity(minValue);
            bounds[1][i] = pixelStats[i].limitFor(maxValue, factor);
            // An upper bound below the lower one is raised to it so each position keeps at least
            // one candidate value.
            if (bounds[1][i] < bounds[0][i]) {
                bounds[1][i] = bounds[0][i];
            }
        }

        return bounds;
    }

    /**
     * Determines whether all the statistics is gathered
     * <br> and the quantization table can be built.
     *
     * @param count The expected total count for each pixel.
     * @return data gathering status.
     */
    public boolean hasTotalCount(int count) {
        // Each position's counts must add up to exactly the expected total; one mismatch makes the
        // whole component incomplete.
        for (Histogram stats : pixelStats) {
            if (stats == null) {
                return false;
            }
            int total = 0;
            Iterator<IntMap.IntMapEntry> iterator = stats.getCounts().iterator();
            try {
                while (iterator.hasNext()) {
                    IntMap.IntMapEntry entry = iterator.next();

                    total += entry.getValue();
                }
            }
            finally {
                if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                    ((IDisposable)iterator).dispose();
                }
            }

            if (total != count) {
                return false;
            }
        }

        return true;
    }


}
