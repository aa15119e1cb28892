/*
 * Lets a RowWriter caller drive PaletteRowFiller without supplying pixels. The row argument is
 * ignored, and only the destination buffer and the two offsets reach the filler.
 */
package com.aspose.imaging.internal.jpegcodec;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codec4.RowWriter;

/**
 * Pixel writer that fills the rows through the palette filler without passing any pixel data.
 */
class BlankPixelWriter implements RowWriter {
    /**
     * This filler receives every row, and writeRow always gives it null as the pixel array.
     */
    private final PaletteRowFiller filler;

    public BlankPixelWriter(PaletteRowFiller filler) {
        this.filler = filler;
    }

    @Override
    public void writeRow(Rectangle2 writer,
                                   byte[] row,
                                   Point2 rowBounds,
                                   Point2 pixelBounds) {
        // No other fields of row or of the bounds are read, so any byte array may be passed as
        // row, even null.
        filler.fillRowsWithPalette(writer.getPixelData(), null, rowBounds.getOffset(), pixelBounds.getOffset());
    }

    @Override
    public void writeRowWithOptions(Rectangle2 source, byte[] row, Point2 rowInfo, Point2 bounds, PixelColorSettings pixelColorOptions) {
        throw new NotImplementedException();
    }
}
