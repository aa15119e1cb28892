/*
 * Reads a record holding a RectL, an unsigned 32-bit count, an array read by
 * ObjectArrayReader.readFinalArray and a trailing byte block into a DibDataRecord, which replaces
 * baseRecord[0]. The same count drives both the array read and the byte-block length. It is
 * validated once, right after it is read, against the bytes then left in the record.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.stream.ObjectArrayReader;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.emfobjectreaders.RectLReader;
import com.aspose.slides.internal.emfobjects.RectL;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.BlockCopyHelper;

public class DibRecordReader extends com.aspose.slides.internal.emfreading.RecordReader {
    @Override
    public boolean read(RecordContext[] baseRecord, com.aspose.slides.internal.streams.Stream2 stream) {

        // the record header (type and size) has already been read
        long recordEnd = stream.getPosition() - 8 + baseRecord[0].getRecordSize();

        StreamReader2 streamReader = new StreamReader2(stream);
        com.aspose.slides.internal.drawing3.DibDataRecord dibRecord = new com.aspose.slides.internal.drawing3.DibDataRecord(baseRecord[0]);

        dibRecord.setBounds((RectL) new RectLReader().read(streamReader));
        dibRecord.setCount(streamReader.readUInt32());
        int count = checkedCount(dibRecord.getCount() & 0xffffffffL, recordEnd, stream);
        dibRecord.setEntries(ObjectArrayReader.readFinalArray(dibRecord.getCount(), streamReader));
        // The bytes returned by readBytes are block-copied into a buffer sized by the validated
        // count, and that buffer becomes the record's data.
        byte[] buff = new byte[count];

        BlockCopyHelper.copy(ArrayHolder.wrap(streamReader.readBytes(count)),
                0, ArrayHolder.wrap(buff), 0, count);

        dibRecord.setData(buff);

        baseRecord[0] = dibRecord;

        return true;
    }

    private static int checkedCount(long count, long recordEnd, com.aspose.slides.internal.streams.Stream2 stream) {
        if (count < 0 || count > recordEnd - stream.getPosition() || count > Integer.MAX_VALUE) {
            throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("count");
        }
        return (int) count;
    }
}
