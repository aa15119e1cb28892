/*
 * Writes an IntRecord as nine values through writeUInt16, followed by its symbol, which a
 * BitmapDataWriter encodes onto the same EscherOutputStream so that it lands directly after the
 * ninth value; always returns true.
 */
package com.aspose.slides.internal.instructionwriters;

import com.aspose.slides.internal.bitmap.records.BitmapDataWriter;
import com.aspose.slides.internal.operands.OperandWriter;
import com.aspose.slides.internal.state.IntRecord;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;

public class MultiShortOperandWriter extends OperandWriter
{
    @Override
    public boolean write(Owner sourceModel, Stream2 output)
    {
        IntRecord recordModel = (IntRecord) sourceModel;
        EscherOutputStream writer = new EscherOutputStream(output);
        // Each value is masked to its low 16 bits before writing and higher bits are dropped, so
        // 65537 (0x10001) is written as 1.
        writer.writeUInt16(recordModel.getFirst() & 0xFFFF);
        writer.writeUInt16(recordModel.getSecond() & 0xFFFF);
        writer.writeUInt16(recordModel.getThird() & 0xFFFF);
        writer.writeUInt16(recordModel.getFourth() & 0xFFFF);
        writer.writeUInt16(recordModel.getFifth() & 0xFFFF);
        writer.writeUInt16(recordModel.getSixth() & 0xFFFF);
        writer.writeUInt16(recordModel.getSeventh() & 0xFFFF);
        writer.writeUInt16(recordModel.getEighth() & 0xFFFF);
        writer.writeUInt16(recordModel.getNinth() & 0xFFFF);

        // A fresh BitmapDataWriter is created on every call and is given the same writer wrapper
        // rather than the raw stream.
        BitmapDataWriter dataWriter = new BitmapDataWriter();
        dataWriter.writeEntry(writer, recordModel.getSymbol());

        return true;
    }
}
