/*
 * Base for filter decoders: a caller sets the char source, may let configure pop parameters, then
 * calls decode, which places each block in data[0].
 */
package com.aspose.imaging.internal.decoders;

import com.aspose.imaging.internal.charreader.CharReader;
import com.aspose.imaging.internal.stacks.OperandStack;

/**
 * Base class for stream decoders.
 */
public abstract class StreamDecoder {
    private CharReader source;

    public final CharReader getSource() {
        return source;
    }

    public final void setSource(CharReader value) {
        source = value;
    }

    public abstract boolean decode(byte[][] data);

    public void configure(OperandStack operandStack) {
    }
}
