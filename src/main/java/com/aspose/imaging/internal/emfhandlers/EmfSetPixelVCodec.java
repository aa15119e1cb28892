/*
 * Converts a set-pixel record between the stream and an EmfSetPixelV. Decode reads a point and
 * then a color, in that order, and stores them as the pixel and its 32-bit color. Encode writes
 * the same two values in the same order.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetPixelV;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.ColorIO;
import com.aspose.imaging.internal.wmf.PointIO;

public class EmfSetPixelVCodec extends BaseRecordCodec {

    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table) {
        EmfSetPixelV emfRecord = new EmfSetPixelV(records[0]);
        // The point comes first; swapping this with the color read would shift every later field
        // of the record.
        emfRecord.setPixel(PointIO.readPoint(reader));
        emfRecord.setArgb32Color(ColorIO.readColor(reader));
        records[0] = emfRecord;
        return true;
    }

    @Override
    public void encode(EmfRecord rec, BinaryStreamWriter writer, RecordStatus status) {
        EmfSetPixelV emfRecord = ValueConverter.tryCast(rec, EmfSetPixelV.class);
        // The write order must match decode's read order, point before color, or a reread gets the
        // wrong values.
        PointIO.writePoint(writer, emfRecord.getPixel());
        ColorIO.writeColor(writer, emfRecord.getArgb32Color());
    }
}
