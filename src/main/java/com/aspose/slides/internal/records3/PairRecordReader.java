/*
 * Reads two signed 32-bit values into the info of an ObjectContainerRecord built from the incoming
 * context, stores it in baseRecord[0] and returns true. It consumes exactly 8 body bytes and does
 * not consult the record size.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.drawing3.ObjectContainerRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.streams.StreamReader2;

public class PairRecordReader extends com.aspose.slides.internal.emfreading.RecordReader {
    @Override
    public boolean read(RecordContext[] baseRecord, com.aspose.slides.internal.streams.Stream2 stream) {

        StreamReader2 streamReader = new StreamReader2(stream);
        ObjectContainerRecord ownerRec = new ObjectContainerRecord(baseRecord[0]);

        ownerRec.getInfo().setFirst(streamReader.readInt32());
        ownerRec.getInfo().setSecond(streamReader.readInt32());

        baseRecord[0] = ownerRec;

        return true;
    }
}
