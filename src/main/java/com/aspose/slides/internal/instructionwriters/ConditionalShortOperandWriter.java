/*
 * Writes a ConditionalShortOperand as its value through writeUInt16, followed by its extra value
 * as an int only when its length allows it, and always returns true.
 */
package com.aspose.slides.internal.instructionwriters;

import com.aspose.slides.internal.operands.OperandWriter;
import com.aspose.slides.internal.state.ConditionalShortOperand;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;

public class ConditionalShortOperandWriter extends OperandWriter {
    @Override
    public boolean write(Owner sourceModel, Stream2 output) {
        ConditionalShortOperand recordModel = (ConditionalShortOperand) sourceModel;
        EscherOutputStream writer = new EscherOutputStream(output);
        // Masking keeps the low 16 bits, so a value of 0x12345 is passed as 0x2345.
        writer.writeUInt16(recordModel.getValue() & 0xFFFF);
        // the trailing value is only written when the length exceeds four
        if ((recordModel.getLength() & 0xFFFFFFFFL) > 4) {
            writer.writeInt(recordModel.getExtraValue());
        }
        return true;
    }

}
