/*
 * Writes the value of an IntHolderA through writeUInt16, keeping only its low 16 bits, and always
 * returns true.
 */
package com.aspose.slides.internal.instructionwriters;

import com.aspose.slides.internal.operands.OperandWriter;
import com.aspose.slides.internal.state.IntHolderA;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;

public class SingleShortOperandWriter extends OperandWriter {
    @Override
    public boolean write(Owner sourceModel, Stream2 output) {

        IntHolderA recordModel = (IntHolderA) sourceModel;
        EscherOutputStream writer = new EscherOutputStream(output);
        // For example, 0x1FFFF is written as 0xFFFF, and the bits above 15 are lost without any
        // error.
        writer.writeUInt16(recordModel.getValue() & 0xFFFF);
        return true;
    }
}
