package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusFillPolygon;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfplusserialization.Int16PointFCodec;
import com.aspose.imaging.internal.emfplusserialization.PointFCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Class EmfPlusFillPolygon Handler.
 */
public class FillPolygonRecordHandler extends EmfPlusRecordHandler {
    /**
     * Reads the fill polygon.
     *
     * @param records The records.
     * @param reader  The reader.
     * @param newRecords The object table.
     * @return returns true, if read fill polygon.
     */
    @Override
    public boolean read(EmfPlusRecord[] records, DataInput reader, GraphicsObjectTable newRecords) {
        EmfPlusFillPolygon emf = new EmfPlusFillPolygon(records[0]);
        emf.setBrushId(reader.readInt32());
        // The point count comes before the points and tells the codec how many to read.
        int count = reader.readInt32();
        // Compressed records store each point as two 16-bit integers rather than two floats, which
        // changes the byte size of every point.
        if (emf.isCompressed()) {
            emf.setPointData(Int16PointFCodec.readInt16PointFArray(count, reader));
        } else {
            emf.setPointData(PointFCodec.readPointFArray(count, reader));
        }

        records[0] = emf;
        return true;
    }

    /**
     * Writes the fill polygon.
     *
     * @param emfRecord The EMF record.
     * @param writer The writer.
     * @param status The status.
     */
    @Override
    public void write(EmfPlusRecord emfRecord, BinaryStreamWriter writer, RecordStatus status) {
        EmfPlusFillPolygon emf = ValueConverter.tryCast(emfRecord, EmfPlusFillPolygon.class);
        writer.writeInt32(emf.getBrushId());
        // The count is taken from the array length, so it always matches the points that follow,
        // even if the point data was replaced after reading.
        writer.writeInt32(emf.getPointData().length);
        if (emf.isCompressed()) {
            Int16PointFCodec.writeInt16PointFArray(emf.getPointData(), writer);
        } else {
            PointFCodec.writePointFArray(emf.getPointData(), writer);
        }
    }
}
