/*
 * Converts an angle-arc record between its stream form and an EmfAngleArc object. Decode reads the
 * center point, radius, start angle and sweep angle in that order, then puts the typed record back
 * in slot 0. Encode writes the same four fields in the same order, so a decoded record writes back
 * with the same layout.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfAngleArc;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.PointIO;

public class EmfAngleArcCodec extends BaseRecordCodec {

    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table) {
        // Only slot 0 of the array is used; replacing it is how the caller receives the typed
        // record, and decode returns true on every path.
        EmfAngleArc rec = new EmfAngleArc(records[0]);
        rec.setCenter(PointIO.readPoint(reader));
        rec.setRadius((int) reader.readInt());
        // intBitsToFloat reinterprets the bits rather than converting the number: the int
        // 0x3F800000 becomes 1.0f, not 1065353216.0f.
        rec.setStartAngle(Float.intBitsToFloat(reader.readInt()));
        rec.setSweepAngle(Float.intBitsToFloat(reader.readInt()));
        records[0] = rec;
        return true;
    }

    @Override
    public void encode(EmfRecord rec, BinaryStreamWriter writer, RecordStatus status) {
        EmfAngleArc emfRecord = ValueConverter.tryCast(rec, EmfAngleArc.class);
        PointIO.writePoint(writer, emfRecord.getCenter());
        writer.writeInt(emfRecord.getRadius());
        writer.writeFloat(emfRecord.getStartAngle());
        writer.writeFloat(emfRecord.getSweepAngle());
    }
}
