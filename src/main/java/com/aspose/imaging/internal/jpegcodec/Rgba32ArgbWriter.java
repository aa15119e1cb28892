/*
 * Packs four-byte pixels from a row into ARGB ints, taking alpha from the data. It hands them to
 * the palette filler with the destination buffer and the offsets of the row and pixel bounds.
 */
package com.aspose.imaging.internal.jpegcodec;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codec4.RowWriter;

class Rgba32ArgbWriter implements RowWriter {
    private final PaletteRowFiller filler;

    public Rgba32ArgbWriter(PaletteRowFiller filler) {
        this.filler = filler;
    }

    @Override
    public void writeRow(Rectangle2 writer,
                         byte[] row,
                         Point2 rowBounds,
                         Point2 pixelBounds) {
        // Rows whose length is not a multiple of 4 are rejected before any conversion.
        if (row.length % 4 != 0) throw new ArgumentException("Data must contain 4 bytes for each pixel.");
        int[] pixelData = new int[row.length / 4];
        int index = 0;
        for (int i = 0; i < row.length; i += 4) {
            // The first byte becomes the top bits, so the order is alpha, red, green, blue: 0x80
            // 0x10 0x20 0x30 gives 0x80102030.
            pixelData[index++] = (row[i] & 0xFF) << 24
                    | (row[i + 1] & 0xFF) << 16
                    | (row[i + 2] & 0xFF) << 8
                    | (row[i + 3] & 0xFF);
        }

        filler.fillRowsWithPalette(writer.getPixelData(), pixelData, rowBounds.getOffset(), pixelBounds.getOffset());
    }

    @Override
    public void writeRowWithOptions(Rectangle2 source, byte[] row, Point2 rowInfo, Point2 bounds, PixelColorSettings pixelColorOptions) {
        throw new NotImplementedException();
    }
}
