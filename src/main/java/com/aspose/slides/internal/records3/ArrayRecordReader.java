/*
 * Parses a record body made of a RectL, an unsigned 32-bit count, two float scales and a 32-bit
 * flags word into an Ellipse, then reads a run of Segment tables with IndexTableReader. The flags
 * value sets how many segments are read, after it is checked against the bytes left in the record.
 * The finished record replaces baseRecord[0].
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.emfobjectreaders.RectLReader;
import com.aspose.slides.internal.emfobjects.RectL;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.emf2.IndexTableReader;
import com.aspose.slides.internal.structures.Segment;

public class ArrayRecordReader extends com.aspose.slides.internal.emfreading.RecordReader {
    @Override
    public boolean read(com.aspose.slides.internal.drawing3.RecordContext[] baseRecord, com.aspose.slides.internal.streams.Stream2 stream) {

        // the record header (type and size) has already been read
        long startPosition = stream.getPosition() - 8;
        StreamReader2 streamReader = new StreamReader2(stream);

        com.aspose.slides.internal.drawing3.Ellipse elRecord = new com.aspose.slides.internal.drawing3.Ellipse(baseRecord[0]);

        elRecord.setBounds((RectL) new RectLReader().read(streamReader));
        elRecord.setCount(streamReader.readUInt32() & 0xffffffffL);
        elRecord.setScaleX(streamReader.readFloat());
        elRecord.setScaleY(streamReader.readFloat());
        elRecord.setFlags(streamReader.readUInt32());

        // The limit is measured from the position after the fixed fields. For a record starting at
        // 100 with size 60 whose fixed fields end at 140, a flags value of up to 20 passes and 21
        // throws ArgumentOutOfRangeException, as do negative or over-int values.
        Segment[] segments = new Segment[checkedCount(elRecord.getFlags() & 0xffffffffL,
                startPosition + baseRecord[0].getRecordSize(), stream)];

        for (int i = 0; i < segments.length; i++) {
            IndexTableReader theReader2 = new IndexTableReader(startPosition, false);
            segments[i] = (Segment) theReader2.readTable(streamReader);
        }

        elRecord.setSegments(segments);
        baseRecord[0] = elRecord;

        return true;
    }

    private static int checkedCount(long count, long recordEnd, com.aspose.slides.internal.streams.Stream2 stream) {
        if (count < 0 || count > recordEnd - stream.getPosition() || count > Integer.MAX_VALUE) {
            throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("count");
        }
        return (int) count;
    }
}
