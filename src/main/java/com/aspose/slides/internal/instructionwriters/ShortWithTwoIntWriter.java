/*
 * Writes a ShortWithTwoIntOperand as its item, encoded by a new ItemWriter, followed by its first
 * and second values as ints; always returns true.
 */
package com.aspose.slides.internal.instructionwriters;

import com.aspose.slides.internal.bitmaprecords.ItemWriter;
import com.aspose.slides.internal.operands.OperandWriter;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.state.ShortWithTwoIntOperand;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;

public class ShortWithTwoIntWriter extends OperandWriter {
    @Override
    public boolean write(Owner sourceModel, Stream2 output) {
        ShortWithTwoIntOperand recordModel = (ShortWithTwoIntOperand) sourceModel;
        EscherOutputStream writer = new EscherOutputStream(output);
        // The item is written first, so the two ints come after however many bytes ItemWriter
        // emits.
        ItemWriter itemWriter = new ItemWriter();
        itemWriter.writeItem(writer, recordModel.getItem());
        writer.writeInt(recordModel.getFirstValue());
        writer.writeInt(recordModel.getSecondValue());
        return true;
    }
}
