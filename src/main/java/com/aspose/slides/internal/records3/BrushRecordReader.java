/*
 * Reads a record made of a RectL, an unsigned 32-bit byte count and that many raw bytes into a
 * DibBitsRecord built from the incoming context, which then replaces baseRecord[0]. The stream
 * must sit just past the 8-byte header so the record end can be computed.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.emfobjectreaders.RectLReader;
import com.aspose.slides.internal.emfobjects.RectL;
import com.aspose.slides.internal.streams.StreamReader2;

public class BrushRecordReader extends com.aspose.slides.internal.emfreading.RecordReader {
    @Override
    public boolean read(com.aspose.slides.internal.drawing3.RecordContext[] baseRecord, com.aspose.slides.internal.streams.Stream2 stream) {

        // the record header (type and size) has already been read
        long recordEnd = stream.getPosition() - 8 + baseRecord[0].getRecordSize();

        com.aspose.slides.internal.drawing3.DibBitsRecord brushRecord = new com.aspose.slides.internal.drawing3.DibBitsRecord(baseRecord[0]);
        StreamReader2 streamReader = new StreamReader2(stream);

        brushRecord.setFormat((RectL) new RectLReader().read(streamReader));

        brushRecord.setSize(streamReader.readUInt32());

        // A size larger than the bytes left before the record end throws, so the read stays inside
        // the record.
        brushRecord.setBits(streamReader.readBytes(checkedCount(brushRecord.getSize() & 0xffffffffL, recordEnd, stream)));

        baseRecord[0] = brushRecord;

        return true;
    }

    /**
     * Rejects a negative count, one beyond int range, or one larger than the bytes remaining
     * before recordEnd, counting each item as at least one byte.
     */
    private static int checkedCount(long count, long recordEnd, com.aspose.slides.internal.streams.Stream2 stream) {
        if (count < 0 || count > recordEnd - stream.getPosition() || count > Integer.MAX_VALUE) {
            throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("count");
        }
        return (int) count;
    }
}
