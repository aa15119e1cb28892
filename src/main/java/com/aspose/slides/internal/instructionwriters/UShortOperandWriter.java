/*
 * Writes an IntHolderC's value through writeUInt16 and always returns true.
 */
package com.aspose.slides.internal.instructionwriters;

import com.aspose.slides.internal.operands.OperandWriter;
import com.aspose.slides.internal.state.IntHolderC;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;

public class UShortOperandWriter extends OperandWriter {
    @Override
    public boolean write(Owner sourceModel, Stream2 output) {
        IntHolderC recordModel = (IntHolderC) sourceModel;
        EscherOutputStream writer = new EscherOutputStream(output);
        // The mask keeps the value within 0..65535, so 65536 is written as 0 and -1 as 65535.
        writer.writeUInt16(recordModel.getValue() & 0xFFFF);
        return true;
    }
}
