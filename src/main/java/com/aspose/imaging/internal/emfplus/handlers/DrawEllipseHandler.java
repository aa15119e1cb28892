/*
 * Reads and writes the body of a draw-ellipse record, which holds only the bounding rectangle. The
 * compressed flag chooses between the int16 and float rectangle codecs in both directions, so a
 * record whose flag is unchanged reads back through the same codec. read wraps record[0] into an
 * EmfPlusDrawEllipse and puts it back in that slot.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawEllipse;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.emfplusserialization.Int16RectangleFCodec;
import com.aspose.imaging.internal.emfplusserialization.RectangleFCodec;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class DrawEllipseHandler extends EmfPlusRecordHandler
{
    @Override
    public boolean read(EmfPlusRecord[] record, DataInput reader, GraphicsObjectTable objectTable)
    {
        EmfPlusDrawEllipse deo = new EmfPlusDrawEllipse(record[0]);
        if (deo.getCompressed()) {
            deo.setRectData(Int16RectangleFCodec.readInt16RectangleF(reader));
        }
        else {
            deo.setRectData(RectangleFCodec.readRectangleF(reader));
        }
        record[0] = deo;
        return true;
    }

    @Override
    public void write(EmfPlusRecord record, BinaryStreamWriter output, RecordStatus status)
    {
        EmfPlusDrawEllipse deo = ValueConverter.tryCast(record, EmfPlusDrawEllipse.class);
        // Same test as in read, so the body layout follows the record's own compressed flag.
        if (deo.getCompressed()) {
            Int16RectangleFCodec.writeInt16RectangleF(deo.getRectData(), output);
        }
        else {
            RectangleFCodec.writeRectangleF(deo.getRectData(), output);
        }
    }

}
