/*
 * Reads an unsigned 32-bit value into an OffsetDataRecord as its offset and, when it is non-zero,
 * reads that many following bytes as the record's data. That length is checked against the bytes
 * left before the record end. The record then replaces baseRecord[0] and read returns true, while
 * a zero value leaves the data unset.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.streams.StreamReader2;

public class ValueRecordReader extends com.aspose.slides.internal.emfreading.RecordReader {
    @Override
    public boolean read(com.aspose.slides.internal.drawing3.RecordContext[] baseRecord, com.aspose.slides.internal.streams.Stream2 stream) {

        // the record header (type and size) has already been read
        long recordEnd = stream.getPosition() - 8 + baseRecord[0].getRecordSize();

        com.aspose.slides.internal.drawing3.OffsetDataRecord dataRecord = new com.aspose.slides.internal.drawing3.OffsetDataRecord(baseRecord[0]);
        StreamReader2 streamReader = new StreamReader2(stream);

        // Kept as the offset and also used as the byte length below.
        long offsetSize = streamReader.readUInt32();

        dataRecord.setOffset(offsetSize);

        if ((offsetSize & 0xffffffffL) > 0) {
            dataRecord.setData(streamReader.readBytes(checkedCount(offsetSize & 0xffffffffL, recordEnd, stream)));
        }

        baseRecord[0] = dataRecord;

        return true;
    }

    private static int checkedCount(long count, long recordEnd, com.aspose.slides.internal.streams.Stream2 stream) {
        if (count < 0 || count > recordEnd - stream.getPosition() || count > Integer.MAX_VALUE) {
            throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("count");
        }
        return (int) count;
    }
}
