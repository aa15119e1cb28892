/*
 * Reads a fixed run of header fields into a LayoutKey, including a nested PaletteData from
 * PaletteDataReader, and then a text block decoded with the alternate encoding as the name. The
 * text length is the number of bytes consumed so far plus 8, because the start mark lies 8 bytes
 * before the entry position.
 */
package com.aspose.slides.internal.objects;

import com.aspose.slides.internal.drawing4.LayoutKey;
import com.aspose.slides.internal.drawing4.PaletteData;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.thumbnails.ObjectBase;

public class BitmapDibCompactReader extends ObjectReader {
    public ObjectBase read(final StreamReader2 binaryReader) {
        // The mark lies 8 bytes before the entry position, so those 8 bytes count toward the text
        // length.
        long sRow = binaryReader.getStream().getPosition() - 8;

        LayoutKey bmdata = new LayoutKey();
        bmdata.setSignature(binaryReader.readUInt32());
        bmdata.setVersion(binaryReader.readUInt32());

        bmdata.setWidth((int)binaryReader.readUInt32());
        bmdata.setHeight((int)binaryReader.readUInt32());

        PaletteDataReader tr = new PaletteDataReader();
        bmdata.setFormat((PaletteData) tr.read(binaryReader));

        bmdata.setOffset(binaryReader.readInt32());
        bmdata.setCount(binaryReader.readInt32());
        bmdata.setFlags(binaryReader.readInt32());

        // For example, 16 bytes of fixed fields, a palette block of 8 bytes and 12 more bytes give
        // 36 + 8 = 44 bytes of text.
        final int desc_size = (int) (binaryReader.getStream().getPosition() - sRow);
        if (desc_size > 0) {
            byte[] desc = binaryReader.readBytes(desc_size);
            bmdata.setName(Encoding.getAlternate().getString(desc));
        }
        return bmdata;
    }
}
