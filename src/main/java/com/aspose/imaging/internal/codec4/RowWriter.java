/*
 * Destination for decoded rows, which DecoderStep.process writes through. Both methods take a
 * rectangle, the row bytes and two points; the second also takes PixelColorSettings, so colour
 * options can be given with each call.
 */
package com.aspose.imaging.internal.codec4;

import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.Rectangle2;

public interface RowWriter {
    void writeRow(Rectangle2 settings, byte[] rowData, Point2 offset, Point2 columns);

    void writeRowWithOptions(Rectangle2 settings, byte[] rowData, Point2 offset, Point2 columns, PixelColorSettings pixelSettings);
}
