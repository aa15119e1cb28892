/*
 * Reads a palette: a start value that may move the stream, a 16-bit entry count, then that many
 * entries read one after another by PaletteEntryReader.
 */
package com.aspose.slides.internal.objects;

import com.aspose.slides.internal.drawing4.PaletteEntry;
import com.aspose.slides.internal.drawing4.PaletteObject;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.thumbnails.ObjectBase;

public class PaletteReader extends ObjectReader {
    public ObjectBase read(final StreamReader2 binaryReader) {

        final PaletteObject pal = new PaletteObject();

        pal.setStart(binaryReader.readUInt16());
        // any start value other than 0x0300 is taken as an absolute stream position
        if ((pal.getStart() & 0xFFFF) != 0x0300) {
            binaryReader.getStream().seek(pal.getStart() & 0xFFFF, 0);
        }

        pal.setEntries(binaryReader.readUInt16());
        // The array is sized from the count; a count of zero gives an empty array and no entries
        // are read.
        pal.setPaletteEntries(new PaletteEntry[pal.getEntries()]);
        for (int i = 0; i < (pal.getEntries() & 0xFFFF); i++) {
            // Entries are read in order directly after the count, each with a new reader.
            PaletteEntryReader splr = new PaletteEntryReader();
            pal.getPaletteEntries()[i] = (PaletteEntry) splr.read(binaryReader);
        }
        return pal;
    }

}
