/*
 * Reads a fixed run of header fields into a MetafileHeader, including a nested PaletteData from
 * PaletteDataReader, then a text block decoded with the default encoding as the description. The
 * text length is the number of bytes consumed so far plus 8, measured from a mark 8 bytes before
 * the entry position.
 */
package com.aspose.slides.internal.objects;

import com.aspose.slides.internal.drawing4.MetafileHeader;
import com.aspose.slides.internal.drawing4.PaletteData;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.thumbnails.ObjectBase;

public class BitmapDibReader extends ObjectReader {
    public ObjectBase read(final StreamReader2 binaryReader) {
        // The 8 bytes before the entry position count toward the description length.
        long sRow = binaryReader.getStream().getPosition() - 8;

        MetafileHeader bmdata = new MetafileHeader();
        bmdata.setMagic(binaryReader.readUInt32());
        bmdata.setVersion(binaryReader.readUInt32());
        bmdata.setHeaderSize((int) binaryReader.readUInt32());
        bmdata.setFlags((int) binaryReader.readUInt32());

        PaletteDataReader tr = new PaletteDataReader();
        bmdata.setPalette((PaletteData) tr.read(binaryReader));

        bmdata.setBitsPerPixel(binaryReader.readInt32());
        bmdata.setCompression(binaryReader.readInt32());
        bmdata.setColorCount(binaryReader.readInt32());

        // For example, 16 header bytes, a 4-byte palette block and 12 more bytes give a
        // description of 32 + 8 = 40 bytes.
        final int desc_size = (int) (binaryReader.getStream().getPosition() - sRow);
        if (desc_size > 0) {
            byte[] desc = binaryReader.readBytes(desc_size);
            // Unlike the compact reader, the text is decoded with the default encoding.
            bmdata.setDescription(Encoding.getDefault().getString(desc));
        }
        return bmdata;
    }

}
