package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfUniversalFontId;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetLinkedUfis;
import com.aspose.imaging.internal.emfcodec.UniversalFontIdCodec;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * EMF|Set linked universal font identifiers codec subclass.
 */
public class EmfSetLinkedUfisHandler extends BaseRecordCodec {
    /**
     * Decodes EmfSetLinkedUfis object
     *
     * @param records The records; element 0 is replaced with the decoded record
     * @param dataInput The data input
     * @param table The GDI objects table
     */
    @Override
    public boolean decode(EmfRecord[] records, DataInput dataInput, GraphicsObjectTable table) {
        EmfSetLinkedUfis emfSetLinkedUfis = new EmfSetLinkedUfis(records[0]);
        int numberOfUfis = dataInput.readInt();
        // These are the bytes left after the 8-byte header and the 4-byte count. Each identifier
        // takes 8 bytes, so a size of 36 leaves 24 bytes and allows at most 3.
        long ufisBytes = emfSetLinkedUfis.getSize() - 12L;
        // Rejects a negative count, or one the record cannot hold, before the array is allocated.
        // The long product cannot overflow.
        if (numberOfUfis < 0 || (long) numberOfUfis * 8L > ufisBytes) {
            throw new IllegalArgumentException("Invalid number of universal font identifiers: " + numberOfUfis);
        }
        EmfUniversalFontId[] ufis = new EmfUniversalFontId[numberOfUfis];
        for (int index = 0; index < ufis.length; index++) {
            ufis[index] = UniversalFontIdCodec.readUniversalFontId(dataInput);
        }
        emfSetLinkedUfis.setUfis(ufis);
        // Skip the trailing 8 bytes
        dataInput.getStream().seek(8L, 1);
        records[0] = emfSetLinkedUfis;
        return true;
    }

    /**
     * Encodes EmfSetLinkedUfis object
     *
     * @param record The record to encode
     * @param writer The stream writer
     * @param state The encoding status
     */
    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus state) {
        EmfSetLinkedUfis setLinkedUfis = ValueConverter.tryCast(record, EmfSetLinkedUfis.class);
        // The count is written first, before the identifiers, matching the order decode reads.
        writer.writeInt(setLinkedUfis.getUfis().length);
        EmfUniversalFontId[] ufis = setLinkedUfis.getUfis();
        for (int index = 0; index < ufis.length; index++)
        {
            UniversalFontIdCodec.writeUniversalFontId(writer, ufis[index]);
        }
        // These eight zero bytes fill the trailing 8 bytes that decode skips, keeping the layouts
        // symmetric.
        writer.writeBytes(new byte[8]);
    }


}
