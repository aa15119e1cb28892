/*
 * Writes a ShortAndByteOperand as its value masked to 16 bits, then its extra value through
 * writeInt, and always returns true.
 */
package com.aspose.slides.internal.instructionwriters;

import com.aspose.slides.internal.operands.OperandWriter;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.state.ShortAndByteOperand;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;

public class ShortAndByteOperandWriter extends OperandWriter {
    @Override
    public boolean write(Owner sourceModel, Stream2 output) {
        ShortAndByteOperand recordModel = (ShortAndByteOperand) sourceModel;
        EscherOutputStream writer = new EscherOutputStream(output);
        writer.writeUInt16(recordModel.getValue() & 0xFFFF);
        // The extra value is written with no length check, so every operand contributes both
        // fields.
        writer.writeInt(recordModel.getExtraValue());

        return true;
    }
}
