/*
 * Writes a LongOperand's value through writeUInt32 and always returns true.
 */
package com.aspose.slides.internal.instructionwriters;

import com.aspose.slides.internal.operands.OperandWriter;
import com.aspose.slides.internal.state.LongOperand;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;

public class LongOperandWriter extends OperandWriter {
    @Override
    public boolean write(Owner sourceModel, Stream2 output) {
        LongOperand recordModel = (LongOperand) sourceModel;
        EscherOutputStream writer = new EscherOutputStream(output);
        // Masking with 0xFFFFFFFFL widens the int to a non-negative long, so -1 is handed to
        // writeUInt32 as 4294967295.
        writer.writeUInt32(recordModel.getValue() & 0xFFFFFFFFL);
        return true;
    }
}
