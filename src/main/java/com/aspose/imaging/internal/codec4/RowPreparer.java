/*
 * Single callback taking a source rectangle; RowSizeCalculator extends it with size queries.
 */
package com.aspose.imaging.internal.codec4;

import com.aspose.imaging.internal.bytes.Rectangle2;

public interface RowPreparer {
    void prepareRow(Rectangle2 sourceBounds);
}
