/*
 * Callback that rewrites the samples of a buffer around one grid position.
 */
package com.aspose.imaging.internal.jpeg3;

public interface PixelTransform {
    void apply(com.aspose.imaging.internal.binaryio.ShortSequence buffer, int row, int col);
}
