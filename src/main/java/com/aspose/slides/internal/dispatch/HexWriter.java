/*
 * Writes a state record as a run of byte and short fields, then a format block, then a brush only
 * when the record's first flag is set. The field order here is the on-stream layout, so reordering
 * these lines changes the format.
 */
package com.aspose.slides.internal.dispatch;

import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.graphics.StateRecord;
import com.aspose.slides.internal.recordio.ItemWriter;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.writers.BrushWriter;
import com.aspose.slides.internal.opcodes.FieldsWriter;

public class HexWriter extends ItemWriter
{
    @Override
    public void write(RecordHeader record, Stream2 stream2)
    {
        // The cast relies on the registry sending only state records to this writer.
        StateRecord stateRecord = (StateRecord) record;
        EscherOutputStream output = new EscherOutputStream(stream2);
        output.writeByte(stateRecord.getMode());
        output.writeByte(stateRecord.getStyle());
        output.writeByte(stateRecord.getAlignment());
        output.writeByte(stateRecord.getCap());
        output.writeShort(stateRecord.getWidth());
        output.writeShort(stateRecord.getHeight());
        // The count is masked to its low 16 bits, so 70000 is written as 4464.
        output.writeUnsignedShort(stateRecord.getCount() & 0xFFFF);
        output.writeByte(stateRecord.getJoin());
        output.writeByte(stateRecord.getFill());

        // The format block always follows the fill byte, whether or not a brush follows.
        new FieldsWriter().write(stateRecord.getFormat(), output);

        // Without flag 0 the record ends after the format block and no brush bytes are written.
        if (stateRecord.isFlag0Set())
        {
            new BrushWriter().write(stateRecord.getBrush(), output);
        }
    }
}
