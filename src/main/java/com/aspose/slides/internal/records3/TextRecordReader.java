/*
 * Reads six unsigned 32-bit fields into a PatternBrushRecord and uses them to drive a
 * BitmapObjectReader that reads the record's bitmap. Left, top, right and bottom go into the
 * argument slots that BitmapRecordReader fills with bitmap-info offset, bitmap-info size, bits
 * offset and bits size. The low 16 bits of height are passed as the usage value, and width is
 * stored but not passed on.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.objects.BitmapObjectReader;
import com.aspose.slides.internal.streams.StreamReader2;

public class TextRecordReader extends com.aspose.slides.internal.emfreading.RecordReader {
    @Override
    public boolean read(com.aspose.slides.internal.drawing3.RecordContext[] baseRecord, com.aspose.slides.internal.streams.Stream2 stream) {

        // the record header (type and size) has already been read
        long startPosition = stream.getPosition() - 8;

        com.aspose.slides.internal.drawing3.PatternBrushRecord losRecord = new com.aspose.slides.internal.drawing3.PatternBrushRecord(baseRecord[0]);
        StreamReader2 streamReader = new StreamReader2(stream);

        losRecord.setWidth(streamReader.readUInt32());
        losRecord.setHeight(streamReader.readUInt32() & 0xffffffffL);
        losRecord.setLeft(streamReader.readUInt32());
        losRecord.setTop(streamReader.readUInt32());
        losRecord.setRight(streamReader.readUInt32());
        losRecord.setBottom(streamReader.readUInt32());

        BitmapObjectReader theReader = new BitmapObjectReader(startPosition, losRecord.getRecordSize(), losRecord.getLeft(),
                losRecord.getTop(), losRecord.getRight(), losRecord.getBottom(), (int) (losRecord.getHeight() & 0xffff));

        losRecord.setBitmap(theReader.readTrailer(streamReader));

        baseRecord[0] = losRecord;
        return true;
    }
}
