/*
 * Writes an IntShortHolder as its number masked to 16 bits and, when its length read as unsigned
 * is over four, its code as an int; always returns true.
 */
package com.aspose.slides.internal.instructionwriters;

import com.aspose.slides.internal.operands.OperandWriter;
import com.aspose.slides.internal.state.IntShortHolder;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;

public class ShortWithOptionalIntWriter extends OperandWriter {
    @Override
    public boolean write(Owner sourceModel, Stream2 output) {
        IntShortHolder recordModel = (IntShortHolder) sourceModel;
        EscherOutputStream writer = new EscherOutputStream(output);
        writer.writeUInt16(recordModel.getNumber() & 0xFFFF);
        // the trailing value is only written when the length exceeds four
        if ((recordModel.getLength() & 0xFFFFFFFFL) > 4) {
            writer.writeInt(recordModel.getCode());
        }
        return true;
    }
}
