/*
 * Writes a point-list record: the point count, then the points in one of three encodings chosen by
 * flags 11 and 14. The chosen encoding fixes both the cast applied to the point array and the byte
 * width of each point.
 */
package com.aspose.slides.internal.dispatch;

import com.aspose.slides.internal.graphics.PointsRecord;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.metafile.Point3;
import com.aspose.slides.internal.metafile.PointF2;
import com.aspose.slides.internal.metafile.ShortPoint;
import com.aspose.slides.internal.recordio.ItemWriter;
import com.aspose.slides.internal.recordio.RecordArrayWriter;
import com.aspose.slides.internal.runtime.Conversions;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;

public class PointsRecordWriter extends ItemWriter // 0x400D
{
    @Override
    public void write(RecordHeader recordHeader, Stream2 stream2) {
        PointsRecord pointsRecord = (PointsRecord) recordHeader;
        EscherOutputStream output = new EscherOutputStream(stream2);

        // The count is written from the record's own field, not from the array length.
        output.writeUnsignedInt((pointsRecord.getCount() & 0xFFFFFFFFL));
        // Flag 11 is checked first and wins over flag 14; its points are written as two 32-bit
        // ints each.
        if (pointsRecord.isFlag11Set()) {
            RecordArrayWriter.writeBytePairs(Conversions.cast(pointsRecord.getPoints(), Point3[].class), output);
        } else if (pointsRecord.isFlag14Set()) {
            // With only flag 14 set, points are written as two shorts each, four bytes per point.
            RecordArrayWriter.writeShortPairs(Conversions.cast(pointsRecord.getPoints(), ShortPoint[].class), output);
        } else {
            // With neither flag set, points are written as two floats, eight bytes each.
            RecordArrayWriter.writeIntPairs(Conversions.cast(pointsRecord.getPoints(), PointF2[].class), output);
        }
    }
}
