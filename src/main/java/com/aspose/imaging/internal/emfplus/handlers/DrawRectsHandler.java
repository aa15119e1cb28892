/*
 * Reads and writes the body of a draw-rects record: an int32 rectangle count followed by that many
 * rectangles, stored as int16 or float values depending on the compressed flag. read builds an
 * EmfPlusDrawRects from record[0] and stores it back in the same slot; write emits the count and
 * rectangles in that order.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawRects;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.emfplusserialization.Int16RectangleFCodec;
import com.aspose.imaging.internal.emfplusserialization.RectangleFCodec;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class DrawRectsHandler extends EmfPlusRecordHandler
{
    @Override
    public boolean read(EmfPlusRecord[] record, DataInput reader, GraphicsObjectTable objectTable)
    {
        EmfPlusDrawRects rect = new EmfPlusDrawRects(record[0]);
        // The count sizes the array read by whichever rectangle codec the flag selects.
        int count = reader.readInt32();
        if (rect.getCompressed())
        {
            rect.setRectData(Int16RectangleFCodec.readInt16RectangleFArray(count, reader));
        }
        else
        {
            rect.setRectData(RectangleFCodec.readRectangleFArray(count, reader));
        }
        record[0] = rect;
        return true;
    }

    @Override
    public void write(EmfPlusRecord record, BinaryStreamWriter output, RecordStatus status)
    {
        EmfPlusDrawRects rect = ValueConverter.tryCast(record, EmfPlusDrawRects.class);
        // The count comes from the stored array, so it always matches the rectangles written after
        // it.
        output.writeInt32 (rect.getRectData().length);
        if (rect.getCompressed())
        {
            Int16RectangleFCodec.writeInt16RectangleFArray(rect.getRectData(), output);
        }
        else
        {
             RectangleFCodec.writeRectangleFArray(rect.getRectData(), output);
        }
    }
}
