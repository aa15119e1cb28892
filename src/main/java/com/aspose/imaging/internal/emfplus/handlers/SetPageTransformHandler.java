/*
 * Reads and writes an EMF+ page-transform record whose only body field is an optional float page
 * scale.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusSetPageTransform;
import com.aspose.imaging.internal.context.ReadContext;
import com.aspose.imaging.internal.context.WriteContext;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.io.DataReader;
import com.aspose.imaging.internal.io.DataWriter;
import com.aspose.imaging.internal.lang.Operators;

public class SetPageTransformHandler extends EmfPlusRecordHandler{
    @Override
    public boolean read(EmfPlusRecord[] records, DataReader reader, ReadContext context) {
        // The header carried in records[0] supplies the data size checked below.
        EmfPlusSetPageTransform spt = new EmfPlusSetPageTransform(records[0]);
        // The page scale is only present when the record carries data
        if (spt.getDataSize() > 0) spt.setPageScale(reader.readFloat());
        records[0] = spt;
        return true;
    }

    @Override
    public void write(EmfPlusRecord record, DataWriter writer, WriteContext context) {
        EmfPlusSetPageTransform spt = Operators.cast(record, EmfPlusSetPageTransform.class);
        // Write tests the same data size as read, so a record whose data size is 0 writes nothing,
        // and one with a positive size writes just the scale, keeping both directions in step.
        if (spt.getDataSize() > 0) writer.write(spt.getPageScale());
    }
}
