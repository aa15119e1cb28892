/*
 * Disposable row consumer: each processRow call takes int data with a rectangle and two points,
 * and finish and dispose are separate calls that end the work.
 */
package com.aspose.imaging.internal.codec4;

import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.system.IDisposable;

public interface RowProcessor extends IDisposable {
    void processRow(int[] data, Rectangle2 bounds, Point2 maxs, Point2 minimum);

    void finish();
}
