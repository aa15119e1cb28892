/*
 * Callback that takes a rectangle, int data and two points; SequentialDecoder.decodeWith writes to
 * it.
 */
package com.aspose.imaging.internal.codec4;

import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.Rectangle2;

public interface TableRowFiller {
    void fillRowsWithTable(Rectangle2 bounds, int[] data, Point2 i, Point2 offset);
}
