/*
 * Reads and writes the two-int record header, type then size, on an existing EmfRecord.
 * writeHeader emits the same order readHeader consumes, so the two must change together.
 */
package com.aspose.imaging.internal.emfrecords;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class RecordHeaderIo
{
    public static void readHeader(EmfRecord record, DataInput dataInput)
    {
        record.setType(dataInput.readInt());
        record.setSize(dataInput.readInt());
    }
    
    public static void writeHeader(BinaryStreamWriter writer, EmfRecord record)
    {
        writer.write(record.getType());
        writer.write(record.getSize());
    }
    
    private RecordHeaderIo()
    {
    }
    
}
