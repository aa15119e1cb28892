/*
 * Reads and writes the body of an end-container record, a single int32 stack index. read wraps
 * record[0] in an EmfPlusEndContainer holding that index and stores it back; write emits the index
 * from the record.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusEndContainer;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class EndContainerHandler extends EmfPlusRecordHandler
{
    @Override
    public boolean read(EmfPlusRecord[] record, DataInput reader, GraphicsObjectTable objectTable)
    {
        EmfPlusEndContainer frame = new EmfPlusEndContainer(record[0]);
        // The stack index is the only field in the body.
        frame.setStackIndex(reader.readInt32());
        record[0] = frame;
        return true;
    }

    @Override
    public void write(EmfPlusRecord record, BinaryStreamWriter writer, RecordStatus status)
    {
        // Mirrors read by writing just the stack index.
        writer.writeInt32 (ValueConverter.tryCast(record, EmfPlusEndContainer.class).getStackIndex());
    }
}
