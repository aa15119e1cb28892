/*
 * Single-method callback that takes a rectangle, an int array and two points;
 * ProgressiveDecoder.decodeInto sends its output here.
 */
package com.aspose.imaging.internal.codec4;

import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.Rectangle2;

public interface PaletteRowFiller {
    void fillRowsWithPalette(Rectangle2 renderSettings, int[] source, Point2 point2, Point2 renderSettings1);
}
