/*
 * Serializes a PointListRecord as a 32-bit count followed by its points, with the record's flag 11
 * and flag 14 accessors picking one of three pair encodings. The flags are tested in order, so
 * when both are set the byte-pair form wins. The point array is cast to the element type that
 * matches the chosen encoding.
 */
package com.aspose.slides.internal.dispatch;

import com.aspose.slides.internal.casting.TypeChecks;
import com.aspose.slides.internal.metafile.ShortPoint;
import com.aspose.slides.internal.metafile.PointF2;
import com.aspose.slides.internal.metafile.Point3;
import com.aspose.slides.internal.graphics.PointListRecord;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.recordio.ItemWriter;
import com.aspose.slides.internal.recordio.RecordArrayWriter;

/**
 * Array item writer for typed point arrays (Point3, ShortPoint, or PointF2).
 */
public class TypedArrayWriter extends ItemWriter {

    @Override
    public void writeItem(RecordHeader record, Stream2 stream) {
        PointListRecord pointList = (PointListRecord) record;
        EscherOutputStream output = new EscherOutputStream(stream);
        // The count goes out before any point data so a reader knows how many pairs follow; it
        // comes from getCount, not from the array length.
        output.writeInt(pointList.getCount());

        if (pointList.isFlag11Set()) {
            RecordArrayWriter.writeBytePairs(TypeChecks.cast(pointList.getPoints(), Point3[].class), output);
        } else if (pointList.isFlag14Set()) {
            RecordArrayWriter.writeShortPairs(TypeChecks.cast(pointList.getPoints(), ShortPoint[].class), output);
        } else {
            RecordArrayWriter.writeIntPairs(TypeChecks.cast(pointList.getPoints(), PointF2[].class), output);
        }
    }
}
