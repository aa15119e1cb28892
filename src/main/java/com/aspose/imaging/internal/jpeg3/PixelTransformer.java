package com.aspose.imaging.internal.jpeg3;

/**
 * Transforms the sample at the given position in place inside the buffer.
 */
public interface PixelTransformer {

    /**
     * Transforms pixels
     * @param buffer The buffer to transform
     * @param row the row to transform
     * @param col the col to transform
     */
    void apply(com.aspose.imaging.internal.binaryio.ShortSequence buffer, int row, int col);
}
