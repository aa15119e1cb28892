/*
 * Reads a sub-file whose shape depends on the count and terminator that configure pops. With count
 * zero and no terminator, one call returns the rest of the source. With count zero and a
 * terminator, it skips through the first terminator and returns an empty block with false. With a
 * positive count and no terminator, it returns up to count bytes once. With both, each call
 * returns one terminator-delimited chunk and drops the terminator, for count calls. After the
 * final step, eodReached makes later calls return null and false.
 */
package com.aspose.imaging.internal.decoders;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.buffers.ByteArrayWriter;
import com.aspose.imaging.internal.charreader.CharReader;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.stacks.OperandStack;

/**
 * Decodes the "SubFileDecode" filter.
 */
public class SubFileDecoder extends StreamDecoder {
    private String terminator;
    private int count;
    private boolean eodReached;

    @Override
    public boolean decode(byte[][] data) {
        if (eodReached) {
            data[0] = null;
            return false;
        }

        if (count == 0) {
            return StringExtensions.isNullOrEmpty(terminator) ? readAllUntilEod(data) : readWithoutTerminator(data);
        }

        return StringExtensions.isNullOrEmpty(terminator) ? readFixedLength(data) : readChunk(data);
    }

    @Override
    public void configure(OperandStack operandStack) {
        if (operandStack == null) {
            throw new ArgumentNullException("operandStack");
        }

        // The terminator is on top of the stack and the count beneath it; a negative count throws
        // before any state changes.
        terminator = operandStack.popString();
        int value = operandStack.popInt();
        if (value < 0) {
            throw new ArgumentException("count");
        }

        count = value;
    }

    private boolean readAllUntilEod(byte[][] data) {
        data[0] = readUntilTerminator();
        eodReached = true;
        return true;
    }

    private boolean readWithoutTerminator(byte[][] data) {
        readTerminatedChunk();
        data[0] = new byte[0];
        eodReached = true;
        return false;
    }

    private boolean readFixedLength(byte[][] data) {
        eodReached = true;
        return readCount(count, data);
    }

    private boolean readChunk(byte[][] data) {
        data[0] = readTerminatedChunk();
        count--;

        if (count == 0) {
            eodReached = true;
        }

        return true;
    }

    private byte[] readUntilTerminator() {
        ByteArrayWriter writer = new ByteArrayWriter();
        char[] ch = {'\0'};
        while (getSource().read(ch)) {
            writer.writeByte((byte) ch[0]);
        }

        return writer.toArray();
    }

    /**
     * Returns false when the source ends before count bytes are read; the bytes already read are
     * still stored in data[0].
     */
    private boolean readCount(int count, byte[][] data) {
        ByteArrayWriter writer = new ByteArrayWriter();
        int i = 0;

        char[] ch = {'\0'};
        while (i < count && getSource().read(ch)) {
            writer.writeByte((byte) ch[0]);
            i++;
        }

        data[0] = writer.toArray();
        return i == count;
    }

    /**
     * The loop stops at the terminator or at the end of the source, and readChars then consumes
     * the terminator's length in chars.
     */
    private byte[] readTerminatedChunk() {
        ByteArrayWriter writer = new ByteArrayWriter();
        char[] ch = {'\0'};
        while (notAtTerminator(ch)) {
            writer.writeByte((byte) ch[0]);
        }

        getSource().readChars(terminator.length());
        return writer.toArray();
    }

    /**
     * Peeks terminator-length chars without consuming them; on a match it clears ch and stops.
     * Otherwise it reads one char, so the end of the source also ends the loop.
     */
    private boolean notAtTerminator(char[] ch) {
        int count = terminator.length();
        String[] buffer = {null};
        CharReader reader = getSource();
        if (reader.peekString(count, buffer) && StringExtensions.areEqual(buffer[0], terminator)) {
            ch[0] = '\0';
            return false;
        }

        return reader.read(ch);
    }
}
