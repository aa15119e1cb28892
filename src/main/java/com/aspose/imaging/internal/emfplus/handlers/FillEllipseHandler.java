/*
 * Reads and writes the body of a fill-ellipse record: a brush id followed by the bounding
 * rectangle, as int16 or float values depending on the compressed flag. read builds an
 * EmfPlusFillEllipse from record[0], fills it and puts it back; write emits the brush id first and
 * then the rectangle through the same codec choice.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusFillEllipse;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.emfplusserialization.Int16RectangleFCodec;
import com.aspose.imaging.internal.emfplusserialization.RectangleFCodec;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class FillEllipseHandler extends EmfPlusRecordHandler
{
    @Override
    public boolean read(EmfPlusRecord[] record, DataInput reader, GraphicsObjectTable objectTable)
    {
        EmfPlusFillEllipse deo = new EmfPlusFillEllipse(record[0]);
        deo.setBrushId (reader.readInt32());
        // This record type exposes the flag as isCompressed; both methods test it the same way, so
        // the codec choice matches in each direction.
        if (deo.isCompressed())
        {
            deo.setRectData(Int16RectangleFCodec.readInt16RectangleF(reader));
        }
        else
        {
            deo.setRectData(RectangleFCodec.readRectangleF(reader));
        }
        record[0] = deo;
        return true;
    }

    @Override
    public void write(EmfPlusRecord record, BinaryStreamWriter output, RecordStatus status)
    {
        EmfPlusFillEllipse deo = ValueConverter.tryCast(record, EmfPlusFillEllipse.class);
        // The brush id is written before the rectangle, the order read expects.
        output.writeInt32 (deo.getBrushId());

        if (deo.isCompressed())
        {
            Int16RectangleFCodec.writeInt16RectangleF(deo.getRectData(), output);
        }
        else
        {
             RectangleFCodec.writeRectangleF(deo.getRectData(), output);
        }
    }
}
