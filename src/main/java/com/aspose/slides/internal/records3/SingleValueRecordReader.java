/*
 * Reads a RectL and an unsigned 32-bit value into a SyncRecord, then reads that many bytes as the
 * sync data when the value is non-zero. The same value is kept as the sync flags and used as the
 * byte length. A zero value leaves the sync data unset and reads nothing further.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.emfobjectreaders.RectLReader;
import com.aspose.slides.internal.emfobjects.RectL;
import com.aspose.slides.internal.streams.StreamReader2;

public class SingleValueRecordReader extends com.aspose.slides.internal.emfreading.RecordReader {
    @Override
    public boolean read(com.aspose.slides.internal.drawing3.RecordContext[] baseRecord, com.aspose.slides.internal.streams.Stream2 stream) {

        // the record header (type and size) has already been read
        long recordEnd = stream.getPosition() - 8 + baseRecord[0].getRecordSize();

        com.aspose.slides.internal.drawing3.SyncRecord syncRecord = new com.aspose.slides.internal.drawing3.SyncRecord(baseRecord[0]);
        StreamReader2 streamReader = new StreamReader2(stream);

        syncRecord.setSyncHandle((RectL) new RectLReader().read(streamReader));

        long data = streamReader.readUInt32();
        syncRecord.setSyncFlags(data);

        // The length must fit in the bytes left before the record end; 0xFFFFFFFF masks to
        // 4,294,967,295 and throws.
        if ((data & 0xffffffffL) > 0) {
            syncRecord.setSyncData(streamReader.readBytes(checkedCount(data & 0xffffffffL, recordEnd, stream)));
        }

        baseRecord[0] = syncRecord;

        return true;
    }

    private static int checkedCount(long count, long recordEnd, com.aspose.slides.internal.streams.Stream2 stream) {
        if (count < 0 || count > recordEnd - stream.getPosition() || count > Integer.MAX_VALUE) {
            throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("count");
        }
        return (int) count;
    }
}
