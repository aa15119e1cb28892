/*
 * Decodes and encodes an EMF+ Bezier record: an int point count followed by that many points in
 * one of three encodings chosen by the record's flags. Read rejects a count that is negative or
 * cannot fit in the data, then picks relative, compressed or plain points. Write emits the array
 * length as the count and uses the same choice of encoding.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawBeziers;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.context.ReadContext;
import com.aspose.imaging.internal.context.WriteContext;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.io.DataReader;
import com.aspose.imaging.internal.io.DataWriter;
import com.aspose.imaging.internal.lang.Operators;
import com.aspose.imaging.internal.structures.CompressedPointsSerializer;
import com.aspose.imaging.internal.structures.PointsSerializer;
import com.aspose.imaging.internal.structures.RelativePointsSerializer;

public class DrawBeziersHandler extends EmfPlusRecordHandler{
    @Override
    public boolean read(EmfPlusRecord[] records, DataReader reader, ReadContext context) {
        EmfPlusDrawBeziers db = new EmfPlusDrawBeziers(records[0]);
        int pointsCount = reader.readInt();
        // Every point takes at least one byte of the record data after the count
        if (pointsCount < 0 || pointsCount > db.getDataSize() - 4) {
            // For example, a data size of 20 leaves 16 bytes after the count, so any count above
            // 16 or below zero throws here.
            throw new IllegalArgumentException("Invalid EMF+ DrawBeziers point count: " + pointsCount);
        }

        // Relative is tested before compressed, so when both flags are set the relative encoding
        // wins, on read and on write alike.
        if (db.getRelative()) {
            db.setPointData(RelativePointsSerializer.read(pointsCount, reader));
        } else if (db.getCompressed()) {
            db.setPointData(CompressedPointsSerializer.read(pointsCount, reader));
        } else {
            db.setPointData(PointsSerializer.read(pointsCount, reader));
        }
        records[0] = db;
        return true;
    }

    @Override
    public void write(EmfPlusRecord record, DataWriter writer, WriteContext context) {
        EmfPlusDrawBeziers db = Operators.cast(record, EmfPlusDrawBeziers.class);
        // The count written comes from the point array's length rather than from a separately
        // stored value.
        writer.writeInt(db.getPointData().length);
        if (db.getRelative()) {
            RelativePointsSerializer.write(db.getPointData(), writer);
        } else if (db.getCompressed()) {
            CompressedPointsSerializer.write(db.getPointData(), writer);
        } else {
            PointsSerializer.write(db.getPointData(), writer);
        }
    }
}
