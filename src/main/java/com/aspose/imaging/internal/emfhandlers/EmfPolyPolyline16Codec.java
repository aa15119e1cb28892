/*
 * Reads and writes a poly-polyline record as an EmfPolyPolyline16. It uses the same layout as the
 * poly-polygon codec: bounds, line count, a total that decode skips, per-line counts, then points.
 * The points go through Point16IO instead of PointIO. Encode takes every count from the Point[][]
 * it writes, so the counts and the points agree on output.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.Point;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyPolyline16;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.Point16IO;
import com.aspose.imaging.internal.wmf.StreamArrayUtils;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

public class EmfPolyPolyline16Codec extends BaseRecordCodec {

    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table) {
        EmfPolyPolyline16 emfRecord = new EmfPolyPolyline16(records[0]);
        emfRecord.setBounds(WmfRectangleIO.readRectangle(reader));
        final int numberOfPolygons = reader.readInt();
        // total point count, skipped
        reader.readInt();
        // One int per polyline, read before any point. Example: a count of 2 followed by the ints
        // 5 and 2 means the points are read as a group of 5, then a group of 2.
        final int[] countOfPolygons = StreamArrayUtils.readInts(numberOfPolygons, reader);
        final Point[][] polyPolygon = Point16IO.readPoints(countOfPolygons, reader);
        emfRecord.setAPoints(polyPolygon);
        records[0] = emfRecord;
        return true;
    }

    @Override
    public void encode(EmfRecord rec, BinaryStreamWriter writer, RecordStatus status) {
        EmfPolyPolyline16 emfRecord = ValueConverter.tryCast(rec, EmfPolyPolyline16.class);
        WmfRectangleIO.writeRectangle(writer, emfRecord.getBounds());
        Point[][] APoints = emfRecord.getAPoints();
        writer.writeInt(APoints.length);
        // The value goes into the slot decode skips, computed here from the arrays rather than
        // kept on the record.
        writer.writeInt(StreamArrayUtils.countPoints(APoints));
        StreamArrayUtils.writePointCounts(writer, APoints);
        Point16IO.writePoints(writer, APoints);
    }
}
