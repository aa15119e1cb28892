/*
 * Writes the value held by an IntHolderB through writeUInt16 and always returns true.
 */
package com.aspose.slides.internal.instructionwriters;

import com.aspose.slides.internal.operands.OperandWriter;
import com.aspose.slides.internal.state.IntHolderB;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;

public class ShortFieldOperandWriter extends OperandWriter {
    @Override
    public boolean write(Owner sourceModel, Stream2 output) {
        IntHolderB recordModel = (IntHolderB) sourceModel;
        EscherOutputStream writer = new EscherOutputStream(output);
        // The mask discards the upper bits, so 70000 becomes 70000 - 65536 = 4464.
        writer.writeUInt16(recordModel.getValue() & 0xFFFF);

        return true;
    }
}
