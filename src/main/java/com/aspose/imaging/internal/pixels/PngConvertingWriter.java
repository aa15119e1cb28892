/*
 * Adapts the pixel format on the way to another RowWriter. Each writeRow converts the region's
 * pixels into a new buffer with the supplied PixelConverter, then forwards that buffer with copies
 * of the region and points.
 */
package com.aspose.imaging.internal.pixels;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.pixelconversion.PixelConverter;
import com.aspose.imaging.internal.codec4.RowWriter;

class PngConvertingWriter implements RowWriter {
    private final PixelConverter converter;
    private final RowWriter target;

    public PngConvertingWriter(PixelConverter converter, RowWriter target) {
        this.converter = converter;
        this.target = target;
    }

    @Override
    public void writeRow(Rectangle2 region, byte[] values, Point2 p1, Point2 p2) {
        // Sized as whole bytes per destination pixel (bits per pixel divided by 8) times the
        // region's pixel count.
        byte[] buffer =
                new byte[converter.destinationPalette.getBitsPerPixel() / 8 * region.getWidth() * region.getHeight()];
        // Source and destination both start at index 0, and a copy of the region is passed so the
        // converter cannot alter the caller's rectangle.
        converter.convert(region.copy(), values, 0, buffer, 0);
        target.writeRow(region.copy(), buffer, p1.copy(), p2.copy());
    }

    @Override
    public void writeRowWithOptions(Rectangle2 region, byte[] values, Point2 p1, Point2 p2,
                                    PixelColorSettings options) {
        throw new NotImplementedException();
    }
}
