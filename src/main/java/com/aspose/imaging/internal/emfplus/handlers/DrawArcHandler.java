/*
 * Decodes and encodes an EMF+ draw-arc record: two float angles followed by a bounding rectangle
 * whose encoding depends on the record's RectFloat flag.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawArc;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.context.ReadContext;
import com.aspose.imaging.internal.context.WriteContext;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.io.DataReader;
import com.aspose.imaging.internal.io.DataWriter;
import com.aspose.imaging.internal.lang.Operators;
import com.aspose.imaging.internal.structures.FloatRectangleSerializer;
import com.aspose.imaging.internal.structures.RectangleSerializer;

public class DrawArcHandler extends EmfPlusRecordHandler{
    @Override
    public boolean read(EmfPlusRecord[] records, DataReader reader, ReadContext context) {
        EmfPlusDrawArc da = new EmfPlusDrawArc(records[0]);

        // The start angle comes before the sweep angle, and write repeats this order.
        da.setStartAngle(reader.readFloat());
        da.setSweepAngle(reader.readFloat());
        RectangleF rectangleF;
        // With RectFloat set, the rectangle is read through FloatRectangleSerializer, otherwise
        // through RectangleSerializer; either way the result is stored as a RectangleF.
        if (da.getRectFloat()) {
            rectangleF = FloatRectangleSerializer.read(reader);
        } else {
            rectangleF = RectangleSerializer.read(reader);
        }
        da.setRectangleData(rectangleF);
        records[0] = da;
        return true;
    }

    @Override
    public void write(EmfPlusRecord record, DataWriter writer, WriteContext context) {
        EmfPlusDrawArc da = Operators.cast(record, EmfPlusDrawArc.class);
        writer.write(da.getStartAngle());
        writer.write(da.getSweepAngle());
        // The same flag picks the serializer on write, so a record keeps the rectangle encoding it
        // was read with unless the flag changes in between.
        if (da.getRectFloat()) FloatRectangleSerializer.write(da.getRectangleData(), writer);
        else RectangleSerializer.write(da.getRectangleData(), writer);
    }
}
