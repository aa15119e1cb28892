/*
 * Serializes a ClassOperand by wrapping the target stream in an EscherOutputStream and handing the
 * operand's value to a new SeekRecordWriter, which does all of the encoding; write always reports
 * success.
 */
package com.aspose.slides.internal.instructionwriters;

import com.aspose.slides.internal.bitmap.records.SeekRecordWriter;
import com.aspose.slides.internal.operands.OperandWriter;
import com.aspose.slides.internal.state.ClassOperand;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;

public class ClassOperandWriter extends OperandWriter {
    @Override
    public boolean write(Owner sourceModel, Stream2 output) {
        // Any other Owner type fails here with ClassCastException before anything is written.
        ClassOperand recordModel = (ClassOperand) sourceModel;
        EscherOutputStream writer = new EscherOutputStream(output);
        SeekRecordWriter seekWriter = new SeekRecordWriter();

        seekWriter.writeSeekRecord(writer, recordModel.getValue());

        return true;
    }

}
