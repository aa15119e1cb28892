package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusFillPie;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfplusserialization.Int16RectangleFCodec;
import com.aspose.imaging.internal.emfplusserialization.RectangleFCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Class EmfPlusFillPie Handler.
 */
public class FillPieRecordHandler extends EmfPlusRecordHandler {
    /**
     * Reads the fill pie.
     *
     * @param records The records.
     * @param reader  The reader.
     * @param newRecords The object table.
     * @return returns true, if read fill pie.
     */
    @Override
    public boolean read(EmfPlusRecord[] records, DataInput reader, GraphicsObjectTable newRecords) {
        EmfPlusFillPie emf = new EmfPlusFillPie(records[0]);
        emf.setBrushId(reader.readInt32());
        // The stream order is brush id, start angle, sweep angle, so the start angle is held in a
        // local and only normalized after the sweep angle has been consumed.
        float s = reader.readSingle();
        emf.setSweepAngle(reader.readSingle());
        // Java's % keeps the sign of the dividend, so negatives need the extra step to land in [0,
        // 360): -90 becomes 270, and 450 becomes 90.
        s %= 360;
        if (s < 0) {
            s = 360 + s;
        }

        emf.setStartAngle(s);
        // The compressed flag selects 16-bit integer rectangle coordinates instead of 32-bit
        // floats; write tests the same flag, so the layout round-trips.
        if (emf.getCompressed()) {
            emf.setRectData(Int16RectangleFCodec.readInt16RectangleF(reader));
        } else {
            emf.setRectData(RectangleFCodec.readRectangleF(reader));
        }

        records[0] = emf;
        return true;
    }

    /**
     * Writes the fill pie.
     *
     * @param emfRecord The EMF record.
     * @param writer The writer.
     * @param status The status.
     */
    @Override
    public void write(EmfPlusRecord emfRecord, BinaryStreamWriter writer, RecordStatus status) {
        EmfPlusFillPie emf = ValueConverter.tryCast(emfRecord, EmfPlusFillPie.class);
        writer.writeInt32(emf.getBrushId());
        // The normalized angle is written, so a negative start angle read in comes back out as its
        // positive equivalent.
        writer.writeSingle(emf.getStartAngle());
        writer.writeSingle(emf.getSweepAngle());
        if (emf.getCompressed()) {
            Int16RectangleFCodec.writeInt16RectangleF(emf.getRectData(), writer);
        } else {
            RectangleFCodec.writeRectangleF(emf.getRectData(), writer);
        }
    }
}
