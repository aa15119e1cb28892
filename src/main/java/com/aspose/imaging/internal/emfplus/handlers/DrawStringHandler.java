/*
 * Reads and writes the body of a draw-string record: brush id, format id, character count, layout
 * rectangle and the text. read notes the stream position first so that after parsing it can skip
 * any bytes left over in the record's data; write emits the same fields and then pads the output
 * to a 4-byte boundary.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawString;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.emfplusserialization.RectangleFCodec;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.StreamArrayUtils;

public class DrawStringHandler extends EmfPlusRecordHandler
{
    @Override
    public boolean read(EmfPlusRecord[] record, DataInput reader, GraphicsObjectTable objectTable)
    {
        EmfPlusDrawString frame = new EmfPlusDrawString(record[0]);
        // Taken before the first field so that everything read below counts toward the consumed
        // size.
        long startPosition = reader.getStream().getPosition();
        frame.setBrushId (reader.readInt32());
        frame.setFormatId (reader.readInt32());
        frame.setLength (reader.readInt32());
        frame.setLayoutRect (RectangleFCodec.readRectangleF(reader));
        // The length read above is the character count handed to the string reader.
        frame.setStringData (StreamArrayUtils.readUnicodeString(frame.getLength(), reader));
        // skip what is left of the record data, relative to the current position
        int remain = frame.getDataSize() - (int)(reader.getStream().getPosition() - startPosition);
        // Example: if the data size is 60 and 52 bytes were consumed, remain is 8 and the stream
        // moves forward 8 bytes past the text.
        reader.getStream().seek (remain, 1);
        record[0] = frame;
        return true;
    }

    @Override
    public void write(EmfPlusRecord record, BinaryStreamWriter output, RecordStatus status)
    {
        EmfPlusDrawString frame = ValueConverter.tryCast(record, EmfPlusDrawString.class);
        output.writeInt32 (frame.getBrushId());
        output.writeInt32 (frame.getFormatId());
        // The length is written from the stored field, not from the string, so the two must agree
        // for read to recover the text.
        output.writeInt32 (frame.getLength());
        RectangleFCodec.writeRectangleF(frame.getLayoutRect(), output);
        StreamArrayUtils.writeUnicodeString(frame.getStringData(), output);
        // Pads after the text to a multiple of 4 bytes; on read, such trailing bytes are passed
        // over by the skip based on the data size.
        StreamArrayUtils.alignWriter (output, 4);
    }
}
