/*
 * Packs three-byte pixels from a row into opaque ARGB ints. It hands them to the palette filler
 * together with the destination buffer and the offsets of the row and pixel bounds.
 */
package com.aspose.imaging.internal.jpegcodec;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codec4.RowWriter;

class Rgb24ArgbWriter implements RowWriter {
    private final PaletteRowFiller filler;

    public Rgb24ArgbWriter(PaletteRowFiller filler) {
        this.filler = filler;
    }

    @Override
    public void writeRow(Rectangle2 writer, byte[] row, Point2 rowBounds, Point2 pixelBounds) {
        // Any length that is not a multiple of 3 is rejected; an empty row passes an empty array
        // on.
        if (row.length % 3 != 0) throw new ArgumentException("Data must contain 3 bytes for each pixel.");

        int[] pixelData = new int[row.length / 3];
        int index = 0;
        for (int i = 0; i < row.length; i += 3) {
            // Bytes are read in blue, green, red order with alpha forced to 0xFF, so 0x10 0x20
            // 0x30 becomes 0xFF302010. Masking each byte stops values above 0x7F from
            // sign-extending into the higher channels.
            pixelData[index++] = 0xFF000000
                    | (row[i + 2] & 0xFF) << 16
                    | (row[i + 1] & 0xFF) << 8
                    | (row[i] & 0xFF);
        }
        filler.fillRowsWithPalette(writer.getPixelData(), pixelData, rowBounds.getOffset(), pixelBounds.getOffset());
    }

    @Override
    public void writeRowWithOptions(Rectangle2 source,
                                    byte[] rows,
                                    Point2 rowInfo,
                                    Point2 bounds,
                                    PixelColorSettings pixelColorOptions) {
        throw new NotImplementedException();
    }
}
