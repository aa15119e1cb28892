/*
 * Writes a ShortRecord as its eight fields, first through eighth, each passed to writeInt with no
 * conversion or masking, and always reports success.
 */
package com.aspose.slides.internal.instructionwriters;

import com.aspose.slides.internal.operands.OperandWriter;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.state.ShortRecord;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;

public class EightFieldOperandWriter extends OperandWriter {
    @Override
    public boolean write(Owner sourceModel, Stream2 output) {
        ShortRecord recordModel = (ShortRecord) sourceModel;
        EscherOutputStream writer = new EscherOutputStream(output);
        // The order of these calls sets the output layout and the fields carry no tags, so
        // swapping two calls silently swaps two fields in the output.
        writer.writeInt(recordModel.getFirst());
        writer.writeInt(recordModel.getSecond());
        writer.writeInt(recordModel.getThird());
        writer.writeInt(recordModel.getFourth());
        writer.writeInt(recordModel.getFifth());
        writer.writeInt(recordModel.getSixth());
        writer.writeInt(recordModel.getSeventh());
        writer.writeInt(recordModel.getEighth());
        return true;
    }
}
