package com.aspose.imaging.internal.histogram;

import com.aspose.imaging.internal.Exceptions.IndexOutOfRangeException;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * The statistics collector for image data.
 */
public class StatisticsCollector {

    /**
     * The components data.
     */
    private final ComponentStatistics[] components;

    /**
     * The component count
     */
    private final int componentCount;

    /**
     * The total block processed count
     */
    private int blockCount;

    /**
     * The total sample count
     */
    private int sampleCount;

    /**
     * The block size	 
     */
    private final int blockSize;

    /**
     * Initializes a new instance of the <see cref="StatisticsCollector"/> class.
     *
     * @param blockSize      The number of pixel values in the block.
     * @param componentCount The number of color components.
     */
    public StatisticsCollector(int blockSize, int componentCount) {
        // Entries stay null until data for that component is first added.
        this.components = new ComponentStatistics[componentCount];
        this.blockSize = blockSize;
        this.componentCount = componentCount;
    }

    /**
     * Gets the block count -
     * <br> The total number of processed blocks.
     *
     * @return The block count.
     */
    public int getBlockCount() {
        return blockCount;
    }

    /**
     * Sets the block count -
     * <br> The total number of processed blocks.
     *
     * @param blockCount The block count.
     */
    public void setBlockCount(int blockCount) {
        this.blockCount = blockCount;
    }

    /**
     * Gets the sample count -
     * <br> The total number of processed samples.
     *
     * @return The sample count.
     */
    public int getSampleCount() {
        return sampleCount;
    }

    /**
     * Sets the sample count -
     * <br> The total number of processed samples.
     *
     * @param sampleCount The sample count.
     */
    public void setSampleCount(int sampleCount) {
        this.sampleCount = sampleCount;
    }

    /**
     * Gets the size of the block (row size).
     *
     * @return The size of the block (row size).
     */
    public int getBlockSize() {
    	return blockSize;
    }

    /**
     * Gets gathered statistics for a single image component.
     *
     * @param componentIndex Index of the component.
     * @return The statistics for the component.
     */
    public ComponentStatistics getComponent(int componentIndex) {
        // Only the upper end is checked; a negative index raises the JVM's own exception, and an
        // unfilled slot returns null.
        if (componentIndex >= components.length) {
            throw new IndexOutOfRangeException(StringUtils2.format("Component index {0} exceeds range",
                    new Object[]{componentIndex}));
        }

        return components[componentIndex];
    }

    /**
     * Adds the color component data array of the int data type.
     *
     * @param colorComponent The color component index.
     * @param dataArray      The source data array.
     */
    public void addSamples(int colorComponent, int[] dataArray) {
        if (components[colorComponent] == null) {
            components[colorComponent] = new ComponentStatistics(this.blockSize, colorComponent);
        }

        // Exactly blockSize entries are read; a shorter array raises an index exception.
        for (int i = 0; i < blockSize; i++) {
            components[colorComponent].addValue(dataArray[i], i);
        }
    }

    /**
     * Adds the color component array of the float data type.
     *
     * @param colorComponent The color component index.
     * @param dataArray      The source data array.
     */
    public void addValues(int colorComponent, double[] dataArray) {
        if (components[colorComponent] == null) {
            components[colorComponent] = new ComponentStatistics(this.blockSize, colorComponent);
        }

        for (int i = 0; i < this.blockSize; i++) {
            components[colorComponent].addValue(dataArray[i], i);
        }
    }

    /**
     * Adds the color component matrix of the float data type.
     *
     * @param colorComponent The color component index.
     * @param dataMatrix     The source data matrix.
     */
    public void addMatrix(int colorComponent, double[][] dataMatrix) {
        if (components[colorComponent] == null) {
            components[colorComponent] = new ComponentStatistics(this.blockSize, colorComponent);
        }

        int index = 0;
        // Data is read column by column, so position index = x * rows + y; the caller must supply
        // blockSize cells in total.
        for (int x = 0; x < dataMatrix[0].length; x++) {
            for (double[] aDataMatrix : dataMatrix) {
                components[colorComponent].addValue(aDataMatrix[x], index);
                index++;
            }
        }
    }

    /**
     * Determines whether all the statistics is gathered
     * <br> and the quantization table can be built.
     *
     * @return data gathering status.
     */
    public boolean isComplete() {
        for (int i = 0; i < componentCount; i++) {
            // A component with no data added is still null here and raises a NullPointerException.
            if (!components[i].hasTotalCount(blockCount)) {
                return false;
            }
        }

        return true;
    }
}
