/*
 * Reads and writes the body of a draw-image record: image attributes id, source unit, source
 * rectangle and destination rectangle. The source rectangle is always stored as floats; only the
 * destination rectangle follows the compressed flag. read builds an EmfPlusDrawImage from
 * record[0] and stores it back; write emits the fields in the same order.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawImage;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.emfplusserialization.Int16RectangleFCodec;
import com.aspose.imaging.internal.emfplusserialization.RectangleFCodec;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class DrawImageHandler extends EmfPlusRecordHandler
{
    @Override
    public boolean read(EmfPlusRecord[] record, DataInput reader, GraphicsObjectTable objectTable)
    {
        EmfPlusDrawImage frame = new EmfPlusDrawImage(record[0]);
        frame.setImageAttributesId( reader.readInt32());
        frame.setSrcUnit(reader.readInt32());
        // The source rectangle uses the float codec whatever the compressed flag says.
        frame.setSrcRect(RectangleFCodec.readRectangleF(reader));

        // Only the destination rectangle, kept as the rect data, switches to int16 values when the
        // record is compressed.
        if (frame.getCompressed()) {
            frame.setRectData (Int16RectangleFCodec.readInt16RectangleF(reader));
        }
        else {
            frame.setRectData (RectangleFCodec.readRectangleF(reader));
        }
        record[0] = frame;
        return true;
    }

    @Override
    public void write(EmfPlusRecord record, BinaryStreamWriter writer, RecordStatus status)
    {
        EmfPlusDrawImage frame = ValueConverter.tryCast(record, EmfPlusDrawImage.class);
        writer.writeInt32((frame.getImageAttributesId()));
        writer.writeInt32((frame.getSrcUnit()));
        // Mirrors read: float source rectangle first, then the destination rectangle through the
        // codec the flag selects.
        RectangleFCodec.writeRectangleF(frame.getSrcRect(), writer);

        if (frame.getCompressed()) {
            Int16RectangleFCodec.writeInt16RectangleF(frame.getRectData(), writer);
        }
        else {
            RectangleFCodec.writeRectangleF(frame.getRectData(), writer);
        }
    }
}
