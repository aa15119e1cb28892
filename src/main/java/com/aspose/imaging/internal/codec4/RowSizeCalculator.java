/*
 * Extends RowPreparer with size, offset and total-byte queries for a source rectangle; all three
 * return long, so they can hold values beyond the int range.
 */
package com.aspose.imaging.internal.codec4;

import com.aspose.imaging.internal.bytes.Rectangle2;

public interface RowSizeCalculator extends RowPreparer {
    long computeRowSize(Rectangle2 sourceBounds);

    long computeRowOffset(Rectangle2 sourceBounds);

    long getTotalBytes();
}
