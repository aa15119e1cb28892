package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetPaletteEntries;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * EMF|Set palette entries object handler subclass.
 */
public class EmfSetPaletteEntriesHandler extends BaseRecordCodec {
    /**
     * Decodes object
     *
     * @param records The records; element 0 is replaced with the decoded record
     * @param dataInput The data input
     * @param table The GDI objects table
     */
    @Override
    public boolean decode(EmfRecord[] records, DataInput dataInput, GraphicsObjectTable table) {
        EmfSetPaletteEntries emfSetPaletteEntries = new EmfSetPaletteEntries(records[0]);
        emfSetPaletteEntries.setIhPal(dataInput.readInt());
        emfSetPaletteEntries.setStart(dataInput.readInt());
        emfSetPaletteEntries.setNumberofEntries(dataInput.readInt());

        int numberOfEntries = emfSetPaletteEntries.getNumberofEntries();
        // This is the size minus the 8-byte header and three 4-byte fields (palette index, start,
        // count). Each entry takes 4 bytes, so a size of 36 allows at most 4 entries.
        long entriesBytes = emfSetPaletteEntries.getSize() - 20L;
        // Negative or oversized counts are rejected before the array is allocated. The long
        // product avoids int overflow.
        if (numberOfEntries < 0 || (long) numberOfEntries * 4L > entriesBytes) {
            throw new IllegalArgumentException("Invalid number of palette entries: " + numberOfEntries);
        }
        int[] entries = new int[numberOfEntries];
        for (int index = 0; index < entries.length; index++)
        {
            // Each entry is 4 bytes: the first is dropped, then blue, green and red follow. Alpha
            // is forced to 0xff, so bytes 00 10 20 30 give 0xFF302010.
            dataInput.readByte();
            byte b = dataInput.readByte();
            byte g = dataInput.readByte();
            byte r = dataInput.readByte();
            entries[index] = (0xff << 24) | ((r & 0xff) << 16) | ((g & 0xff) << 8) | (b & 0xff);
        }
        emfSetPaletteEntries.setArgb32PalEntries(entries);

        records[0] = emfSetPaletteEntries;
        return true;
    }

    /**
     * Encodes object
     *
     * @param record The record to encode
     * @param writer The stream writer
     * @param state The encoding status
     */
    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus state) {
        // No body is written; only the status code is set to 2.
        state.code = 2;
    }
}
