/*
 * Reads and writes a record holding several polygons as one EmfPolyPolygon. The stream layout is a
 * bounds rectangle, a polygon count, a total point count, one point count per polygon, then all
 * points back to back. Decode rebuilds the jagged Point[][] from the per-polygon counts and
 * ignores the stored total. Encode derives both counts from the array it is given.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.Point;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyPolygon;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.PointIO;
import com.aspose.imaging.internal.wmf.StreamArrayUtils;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

public class EmfPolyPolygonCodec extends BaseRecordCodec {

    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table) {
        EmfPolyPolygon emfRecord = new EmfPolyPolygon(records[0]);
        emfRecord.setBounds(WmfRectangleIO.readRectangle(reader));
        final int numberOfPolygons = reader.readInt();
        // total point count, skipped
        reader.readInt();
        // Example: two polygons with 3 and 4 points give the ints 3 and 4 here, and the next call
        // reads the following points grouped by these counts.
        final int[] countOfPolygons = StreamArrayUtils.readInts(numberOfPolygons, reader);
        final Point[][] polyPolygon = PointIO.readPoints(countOfPolygons, reader);
        emfRecord.setAPoints(polyPolygon);
        records[0] = emfRecord;
        return true;
    }

    @Override
    public void encode(EmfRecord rec, BinaryStreamWriter writer, RecordStatus status) {
        EmfPolyPolygon emfRecord = ValueConverter.tryCast(rec, EmfPolyPolygon.class);
        WmfRectangleIO.writeRectangle(writer, emfRecord.getBounds());
        Point[][] polyPolygon = emfRecord.getAPoints();
        writer.writeInt(polyPolygon.length);
        // This slot is derived from the array on every write, and decode never reads it back, so
        // editing the point arrays needs no separate count update.
        writer.writeInt(StreamArrayUtils.countPoints(polyPolygon));
        StreamArrayUtils.writePointCounts(writer, polyPolygon);
        PointIO.writePoints(writer, polyPolygon);
    }
}
