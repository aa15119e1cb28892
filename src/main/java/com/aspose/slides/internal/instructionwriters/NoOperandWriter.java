/*
 * Writes nothing for the given model: the stream is left untouched, the model is neither cast nor
 * read, and success is reported.
 */
package com.aspose.slides.internal.instructionwriters;

import com.aspose.slides.internal.operands.OperandWriter;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.streams.Stream2;

public class NoOperandWriter extends OperandWriter {
    @Override
    public boolean write(Owner sourceModel, Stream2 output) {
        return true;
    }
}
