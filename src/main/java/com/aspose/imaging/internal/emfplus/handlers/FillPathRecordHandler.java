package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusFillPath;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Class EmfPlusFillPath Handler.
 */
public class FillPathRecordHandler extends EmfPlusRecordHandler {
    /**
     * Reads the fill path.
     *
     * @param records The records.
     * @param reader  The reader.
     * @param newRecords The object table.
     * @return returns true, if read fill path.
     */
    @Override
    public boolean read(EmfPlusRecord[] records, DataInput reader, GraphicsObjectTable newRecords) {
        // Build the typed record from the generic one in slot 0 and put it back there, since the
        // caller reads the result from records[0].
        EmfPlusFillPath emf = new EmfPlusFillPath(records[0]);
        // The brush id is the only payload field of this record.
        emf.setBrushId(reader.readInt32());
        records[0] = emf;
        return true;
    }

    /**
     * Writes the fill path.
     *
     * @param emfRecord The EMF record.
     * @param writer The writer.
     * @param status The status.
     */
    @Override
    public void write(EmfPlusRecord emfRecord, BinaryStreamWriter writer, RecordStatus status) {
        // Writes exactly the single Int32 that read consumes, so the two stay symmetric.
        EmfPlusFillPath emf = ValueConverter.tryCast(emfRecord, EmfPlusFillPath.class);
        writer.writeInt32(emf.getBrushId());
    }
}
