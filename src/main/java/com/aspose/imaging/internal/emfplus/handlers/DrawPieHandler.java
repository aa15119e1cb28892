/*
 * Reads and writes the body of a draw-pie record: start angle, sweep angle and the bounding
 * rectangle, which is int16 or float depending on the compressed flag. read normalizes the start
 * angle before storing it in an EmfPlusDrawPie that replaces record[0]; write emits the stored
 * values in the same order.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawPie;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.emfplusserialization.Int16RectangleFCodec;
import com.aspose.imaging.internal.emfplusserialization.RectangleFCodec;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class DrawPieHandler extends EmfPlusRecordHandler
{
    @Override
    public boolean read(EmfPlusRecord[] record, DataInput reader, GraphicsObjectTable objectTable)
    {
        EmfPlusDrawPie pie = new EmfPlusDrawPie(record[0]);
        float startAngle = reader.readSingle();
        // The sweep angle is stored exactly as read, with no normalization.
        pie.setSweepAngle (reader.readSingle());

        // bring the start angle into [0, 360)
        float angle = startAngle % 360;
        // Java's % keeps the sign of the dividend, so negatives need this step: -90 stays -90
        // after % and becomes 270 here, while 450 becomes 90 from % alone.
        if (angle < 0) angle = 360 + angle;
        pie.setStartAngle(angle);

        if (pie.getCompressed())
        {
            pie.setRectData(Int16RectangleFCodec.readInt16RectangleF(reader));
        }
        else
        {
            pie.setRectData(RectangleFCodec.readRectangleF(reader));
        }
        record[0] = pie;
        return true;
    }

    @Override
    public void write(EmfPlusRecord record, BinaryStreamWriter output, RecordStatus status)
    {
        EmfPlusDrawPie pie = ValueConverter.tryCast(record, EmfPlusDrawPie.class);
        // The normalized start angle is written, so a start of 450 read from a stream is written
        // back as 90.
        output.writeSingle(pie.getStartAngle());
        output.writeSingle(pie.getSweepAngle());
        if (pie.getCompressed())
        {
            Int16RectangleFCodec.writeInt16RectangleF(pie.getRectData(), output);
        }
        else
        {
             RectangleFCodec.writeRectangleF(pie.getRectData(), output);
        }
    }
}
