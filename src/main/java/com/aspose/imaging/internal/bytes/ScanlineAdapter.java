/*
 * Adapts a RasterImage2 to the palette row-filling interface: each rectangle and its index array
 * are passed to writePixels, and both points are ignored.
 */
package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.codec4.PaletteRowFiller;

public class ScanlineAdapter implements PaletteRowFiller {
    private final RasterImage2 processor;

    public ScanlineAdapter(RasterImage2 processor) {
        this.processor = processor;
    }

    @Override
    public void fillRowsWithPalette(final Rectangle2 rectangle, int[] indexes, Point2 drawPoint, Point2 translatePoint) {
        processor.writePixels(rectangle.copy(), indexes);
    }
}
