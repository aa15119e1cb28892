package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusFillRegion;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Class EmfPlusFillRegion Handler.
 */
public class FillRegionRecordHandler extends EmfPlusRecordHandler {
    /**
     * Reads the fill region.
     *
     * @param records The records.
     * @param reader  The reader.
     * @param newRecords The object table.
     * @return returns true, if read fill region.
     */
    @Override
    public boolean read(EmfPlusRecord[] records, DataInput reader, GraphicsObjectTable newRecords) {
        // Build the typed record from the generic one in slot 0 and put it back there, since the
        // caller reads the result from records[0].
        EmfPlusFillRegion emf = new EmfPlusFillRegion(records[0]);
        // The brush id is the only payload field of this record.
        emf.setBrushId(reader.readInt32());
        records[0] = emf;
        return true;
    }

    /**
     * Writes the fill region.
     *
     * @param emfRecord The EMF record.
     * @param writer The writer.
     * @param status The status.
     */
    @Override
    public void write(EmfPlusRecord emfRecord, BinaryStreamWriter writer, RecordStatus status) {
        // Writes exactly the single Int32 that read consumes.
        EmfPlusFillRegion emf = ValueConverter.tryCast(emfRecord, EmfPlusFillRegion.class);
        writer.writeInt32(emf.getBrushId());
    }
}
