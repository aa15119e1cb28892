/*
 * Reads and writes the body of an EMF 16-bit poly-polygon record: bounds, a polygon count, a total
 * point count, one point count per polygon, then all points as 16-bit coordinate pairs. readRecord
 * validates in two stages before reading the jagged point array. It first checks that the
 * per-polygon counts fit in the record, then that the sum of their points fits in what remains.
 * encode recomputes both counts from the array it writes.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.Point;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyPolygon16;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.wmf.ShortPointCodec;
import com.aspose.imaging.internal.wmf.StreamArrayUtils;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

/**
 * Reads and writes an EMR_POLYPOLYGON16 record.
 */
public class PolyPolygon16Codec extends BaseRecordCodec {
    @Override
    public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable state) {
        EmfPolyPolygon16 polyPolygon = new EmfPolyPolygon16(record[0]);

        polyPolygon.setBounds(WmfRectangleIO.readRectangle(reader));
        final int polyCount = reader.readInt32();
        // Total point count; the per-polygon counts are used instead
        reader.readInt32();
        // Type, size, bounds and both counts precede the polygon counts and the 4-byte points
        long available = (long) polyPolygon.getSize() - 32;
        if (polyCount < 0 || (long) polyCount * 4 > available) {
            throw new IllegalArgumentException("Invalid polygon count: " + polyCount);
        }
        int[] aPolyCounts = StreamArrayUtils.readInts(polyCount, reader);
        long totalPoints = 0;
        for (int polyPointCount : aPolyCounts) {
            if (polyPointCount < 0) {
                throw new IllegalArgumentException("Invalid point count: " + polyPointCount);
            }
            totalPoints += polyPointCount;
        }
        // Example: a record size of 64 leaves 32 bytes; two polygons use 8 of them for their
        // counts, leaving 24, so counts 3 and 3 pass while 3 and 4 throw. The sum is kept in long
        // so many large counts cannot wrap.
        if (totalPoints * 4 > available - (long) polyCount * 4) {
            throw new IllegalArgumentException("Invalid point count: " + totalPoints);
        }
        polyPolygon.setAPoints(ShortPointCodec.readPointIntJagged(aPolyCounts, reader));

        record[0] = polyPolygon;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus state) {
        EmfPolyPolygon16 polyPolygon16 = ValueConverter.tryCast(record, EmfPolyPolygon16.class);

        WmfRectangleIO.writeRectangle(writer, polyPolygon16.getBounds());
        Point[][] points = polyPolygon16.getAPoints();
        writer.writeInt32(points.length);
        // The total is recomputed from the arrays, since readRecord discards the stored total.
        writer.writeInt32(StreamArrayUtils.countPoints(points));
        StreamArrayUtils.writePointCounts(writer, points);
        ShortPointCodec.writePointShortJagged(writer, points);
    }
}
