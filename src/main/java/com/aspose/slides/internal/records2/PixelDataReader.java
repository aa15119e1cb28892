/*
 * Reads pixel rows for the bitmap described by the ArrayNode passed in, using its pixel format,
 * width, height and data length to size and step through each row.
 */
package com.aspose.slides.internal.records2;

import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.hatch.ByteBits;
import com.aspose.slides.internal.metafile.ArrayNode;
import com.aspose.slides.internal.metafile.BitmapRecord;
import com.aspose.slides.internal.metafile.Brush2;
import com.aspose.slides.internal.metafile.Node2;

public class PixelDataReader extends RecordReader {

    private final ArrayNode array;

    public PixelDataReader(ArrayNode array) {
        this.array = array;
    }

    @Override
    public Node2 readRecord(StreamReader2 streamReader) {
        BitmapRecord value = new BitmapRecord();

        // A header is read first only for the formats that ByteBits reports as packed.
        if (ByteBits.isPacked(array.getBitmapType()))
            value.setHeader((Brush2) new ElementBase().readRecord(streamReader));

        // Bytes holding one row's pixels, rounded up to whole bytes: e.g. 24 bits per pixel and
        // width 5 give (120 + 7) / 8 = 15.
        int rowDataLength = (ByteBits.getBitsPerPixel(array.getBitmapType()) * array.getWidth() + 7) / 8;
        // getDataLength() is treated as the stored length of one row; the surplus is skipped after
        // each row, e.g. 16 minus 15 skips 1 byte.
        int dataLostLength = array.getDataLength() - rowDataLength;

        byte[][] rows = new byte[array.getHeight()][];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = streamReader.readBytes(rowDataLength);

            // skip the rest of the row
            streamReader.getStream().seek(dataLostLength, 1);
        }

        value.setPixelRows(rows);

        return value;
    }

}
