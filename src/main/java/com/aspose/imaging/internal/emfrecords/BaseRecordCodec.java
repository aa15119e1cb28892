/*
 * Base for EMF record codecs. readRecord builds a new record from the next two ints, type then
 * size. The default encode writes nothing and only sets status to notImplemented, which subclasses
 * override.
 */
package com.aspose.imaging.internal.emfrecords;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.emfstate2.ResultCode;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public abstract class BaseRecordCodec extends RecordCodec<EmfRecord>
{
    public static EmfRecord readRecord(DataInput dataInput)
    {
        EmfRecord record = new EmfRecord();
        record.setType(dataInput.readInt());
        record.setSize(dataInput.readInt());
        return record;
    }
    
    @Override
    public void encode(EmfRecord record, BinaryStreamWriter binaryWriter, RecordStatus status)
    {
        status.code = ResultCode.notImplemented;
    }
}
