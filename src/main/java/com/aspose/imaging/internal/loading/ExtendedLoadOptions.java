package com.aspose.imaging.internal.loading;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.internal.jpeg.QuantizationTable;
import com.aspose.imaging.internal.jpeg.HuffmanTable;

/**
 * <p>Implements extended load options.</p>
 */
public class ExtendedLoadOptions extends LoadOptions {
    /**
     * The file's data blocks.
     */
    private HuffmanTable[] dataBlocks;
    /**
     * The file's sections.
     */
    private QuantizationTable[] sections;
    /**
     * The block count.
     */
    private int blockCount;


    /**
     * Gets data blocks.
     *
     * @return The data blocks.
     */
    public HuffmanTable[] getDataBlocks() {
        return dataBlocks;
    }

    /**
     * Sets data blocks.
     *
     * @param dataBlocks The data blocks.
     */
    public void setDataBlocks(HuffmanTable[] dataBlocks) {
        // The array is stored as passed, not copied, so later changes made by the caller show
        // through getDataBlocks. Null is accepted.
        this.dataBlocks = dataBlocks;
    }

    /**
     * Gets sections.
     *
     * @return The sections.
     */
    public QuantizationTable[] getSections() {
        return sections;
    }

    /**
     * Sets sections.
     *
     * @param sections The sections.
     */
    public void setSections(QuantizationTable[] sections) {
        // As with setDataBlocks, the array reference is kept as given and may be null.
        this.sections = sections;
    }

    /**
     * Gets the block count.
     *
     * @return The block count.
     */
    public int getBlockCount() {
        return blockCount;
    }

    /**
     * Sets the block count.
     *
     * @param blockCount The block count.
     */
    public void setBlockCount(int blockCount) {
        // No range check is made; zero and negative counts are stored as given.
        this.blockCount = blockCount;
    }
}
