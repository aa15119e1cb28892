package com.aspose.imaging.internal.jpeg3;

/**
 * Performs filtering operation
 */
public interface RowFilter2 {

    /**
     * 
     * @param block the block to filter
     * @param offset the offset to start from
     * @param count the length of filtering zone
     * @param stride the step along the block to perform filtering
     */
    void filter(short[] block, int offset, int count, int stride);
}
