/*
 * Reads and writes the body of a draw-path record, which is a single int32 pen id. read wraps the
 * generic record held in record[0] into an EmfPlusDrawPath, sets the pen id and stores it back in
 * that slot.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawPath;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class DrawPathHandler extends EmfPlusRecordHandler
{
    @Override
    public boolean read(EmfPlusRecord[] record, DataInput reader, GraphicsObjectTable objectTable)
    {
        EmfPlusDrawPath eo = new EmfPlusDrawPath(record[0]);
        eo.setPenId (reader.readInt32());
        record[0] = eo;
        return true;
    }

    @Override
    public void write(EmfPlusRecord record, BinaryStreamWriter output, RecordStatus status)
    {
        // Writes only the pen id, the one field read takes from the stream.
        output.writeInt32(ValueConverter.tryCast(record, EmfPlusDrawPath.class).getPenId());
    }
}
