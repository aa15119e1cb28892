/*
 * Reads and writes the body of an EMF 16-bit poly-draw record: bounds, a count, the 4-byte points
 * and then one type byte per point. readAbTypes is shared with PolyDrawCodec, which stores its
 * type bytes the same way after 8-byte points.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyDraw16;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.wmf.ShortPointCodec;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

/**
 * Reads and writes an EMR_POLYDRAW16 record.
 */
public class PolyDraw16Codec extends BaseRecordCodec {

    @Override
    public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable state) {
        EmfPolyDraw16 polyDraw = new EmfPolyDraw16(record[0]);
        polyDraw.setBounds(WmfRectangleIO.readRectangle(reader));
        int count = reader.readInt32();
        // Type, size, bounds and count precede the 4-byte points and their 1-byte types
        if (count < 0 || (long) count * 5 > (long) polyDraw.getSize() - 28) {
            throw new IllegalArgumentException("Invalid point count: " + count);
        }
        polyDraw.setAPoints(ShortPointCodec.readPointIntArray(count, reader));
        polyDraw.setAbTypes(readAbTypes(count, reader));

        record[0] = polyDraw;
        return true;
    }

    /**
     * Reads count raw bytes; both callers here invoke it right after the points, so it consumes
     * the bytes that follow them.
     */
    public static byte[] readAbTypes(int count, DataInput reader) {
        return reader.readBytes(count);
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus state) {
        EmfPolyDraw16 polyDraw16 = (EmfPolyDraw16) record;

        WmfRectangleIO.writeRectangle(writer, polyDraw16.getBounds());
        writer.writeInt32(polyDraw16.getAPoints().length);
        ShortPointCodec.writePointShortArray(writer, polyDraw16.getAPoints());
        writer.write(polyDraw16.getAbTypes());
    }
}
