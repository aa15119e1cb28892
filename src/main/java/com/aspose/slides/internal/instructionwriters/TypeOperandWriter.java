/*
 * Serializes a TypeOperand by passing its value to a new SeekRecordWriter over an
 * EscherOutputStream that wraps the given stream; all encoding happens in that writer, and success
 * is always reported.
 */
package com.aspose.slides.internal.instructionwriters;

import com.aspose.slides.internal.bitmap.records.SeekRecordWriter;
import com.aspose.slides.internal.operands.OperandWriter;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.state.TypeOperand;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;

public class TypeOperandWriter extends OperandWriter {
    @Override
    public boolean write(Owner sourceModel, Stream2 output) {
        // Any Owner other than a TypeOperand throws ClassCastException here, before the stream is
        // wrapped.
        TypeOperand recordModel = (TypeOperand) sourceModel;
        EscherOutputStream writer = new EscherOutputStream(output);
        SeekRecordWriter seekWriter = new SeekRecordWriter();

        seekWriter.writeSeekRecord(writer, recordModel.getValue());

        return true;
    }

}
