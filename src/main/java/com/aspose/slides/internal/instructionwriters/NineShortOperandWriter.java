/*
 * Writes the single value of a ShortOperand through writeUInt16 and always returns true; nothing
 * else from the operand is written.
 */
package com.aspose.slides.internal.instructionwriters;

import com.aspose.slides.internal.operands.OperandWriter;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.state.ShortOperand;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;

public class NineShortOperandWriter extends OperandWriter {
    @Override
    public boolean write(Owner sourceModel, Stream2 output) {
        ShortOperand recordModel = (ShortOperand) sourceModel;
        EscherOutputStream writer = new EscherOutputStream(output);
        // Only the low 16 bits survive the mask, so -1 goes out as 65535 (0xFFFF).
        writer.writeUInt16(recordModel.getValue() & 0xFFFF);

        return true;
    }
}
