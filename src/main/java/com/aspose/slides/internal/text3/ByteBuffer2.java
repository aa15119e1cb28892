/*
 * Wraps an Encoding as a stateful Encoder. Each conversion call checks its array arguments and
 * records the flush flag and a completion marker in fields. It then passes itself to the
 * Encoding's getByteCount or getBytes, so the encoding can read this object's state across calls.
 * lastChar holds a character carried between calls, with '\0' meaning none, and the inherited
 * fallbackBuffer may hold pending fallback output; reset clears both. convertComplete combines
 * that state with the counts to report whether all input was consumed with nothing left pending.
 */
package com.aspose.slides.internal.text3;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;

public class ByteBuffer2 extends Encoder {
    /**
     * Encoding that does the actual counting and writing; it is null when the no-argument
     * constructor is used.
     */
    private Encoding converter;
    /**
     * Character carried from one call to the next; '\0' is the no-pending-character marker tested
     * by hasLastChar.
     */
    public char lastChar;
    /**
     * Flush flag of the most recent conversion call, read back through getFlushing and cleared by
     * resetFlushing.
     */
    private boolean flushing;
    /**
     * Set true by convert and convertCharsToBytes, and set false by convertComplete before it
     * calls getBytes.
     */
    public boolean completed;
    /**
     * Zeroed by convertComplete before getBytes; the value it holds afterwards is reported as
     * charsUsed.
     */
    public int bytesUsed;

    public ByteBuffer2(Encoding converter) {
        this.converter = converter;
        // Copies the encoding's encoder fallback into the inherited fallback field before reset
        // runs.
        fallback = this.converter.getEncoderFallback();
        reset();
    }

    public ByteBuffer2() {
        converter = null;
        reset();
    }

    @Override
    public void reset() {
        lastChar = '\0';
        // The fallback buffer is reset only when one exists.
        if (fallbackBuffer != null) {
            fallbackBuffer.reset();
        }
    }

    @Override
    public int convert(char[] chars, int index, int count, boolean flush) {
        if (chars == null) {
            throw new ArgumentNullException("chars", "Array cannot be null.");
        }
        // The span check runs before the sign checks. A negative index that passes it, for example
        // length 5, index -1, count 2, still fails the non-negative test below, which names index
        // or count.
        if (chars.length-index < count) {
            throw new ArgumentOutOfRangeException("chars", "Index and count must refer to a location within the buffer.");
        }
        if (index >= 0 && count >= 0) {
            if (count < 0) {
                throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
            }
            flushing = flush;
            completed = true;
            // Returns the number of bytes the encoding would produce for the range; no bytes are
            // written, and completed is set true whatever state is pending.
            return converter.getByteCount(chars, index, count, this);
        }
        throw new ArgumentOutOfRangeException((index < 0) ? "index" : "count", "Non-negative number required.");
    }

    @Override
    public int convertCharsToBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        if (chars == null || bytes == null) {
            throw new ArgumentNullException((chars == null) ? "chars" : "bytes", "Array cannot be null.");
        }
        if (charIndex < 0 || charCount < 0) {
            throw new ArgumentOutOfRangeException((charIndex < 0) ? "charIndex" : "charCount", "Non-negative number required.");
        }
        if (chars.length-charIndex < charCount) {
            throw new ArgumentOutOfRangeException("chars", "Index and count must refer to a location within the buffer.");
        }
        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException("byteIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
        // Uses all the space from byteIndex to the end as byteCount. A 10-byte array with
        // byteIndex 4 gives 6, and a byteIndex equal to bytes.length is allowed and gives 0.
        return convertCharsToBytes(chars, charIndex, charCount, bytes, byteIndex, bytes.length - byteIndex, flush);
    }

    @Override
    public int convertCharsToBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount, boolean flush) {
        if (chars == null || bytes == null) {
            throw new ArgumentNullException((chars == null) ? "chars" : "bytes", "Array cannot be null.");
        }
        if (byteCount < 0 || charCount < 0) {
            throw new ArgumentOutOfRangeException((byteCount < 0) ? "byteCount" : "charCount", "Non-negative number required.");
        }
        flushing = flush;
        completed = true;
        // Returns the count of bytes written by the encoding, which receives this encoder and so
        // can read flushing, lastChar and the fallback state.
        return converter.getBytes(chars, charIndex, charCount, bytes, byteIndex, byteCount, this);
    }

    @Override
    public void convertComplete(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount, boolean flush, int[] charsUsed, int[] bytesWritten, boolean[] completed) {
        if (chars == null || bytes == null) {
            throw new ArgumentNullException((chars == null) ? "chars" : "bytes", "Array cannot be null.");
        }
        if (charIndex < 0 || charCount < 0) {
            throw new ArgumentOutOfRangeException((charIndex < 0) ? "charIndex" : "charCount", "Non-negative number required.");
        }
        if (byteIndex < 0 || byteCount < 0) {
            throw new ArgumentOutOfRangeException((byteIndex < 0) ? "byteIndex" : "byteCount", "Non-negative number required.");
        }
        if (chars.length-charIndex < charCount) {
            throw new ArgumentOutOfRangeException("chars", "Index and count must refer to a location within the buffer.");
        }
        if (bytes.length-byteIndex < byteCount) {
            throw new ArgumentOutOfRangeException("bytes", "Index and count must refer to a location within the buffer.");
        }
        if (bytes == null || chars == null) {
            throw new ArgumentNullException((bytes == null) ? "bytes" : "chars", "Array cannot be null.");
        }
        if (charCount < 0 || byteCount < 0) {
            throw new ArgumentOutOfRangeException((charCount < 0) ? "charCount" : "byteCount", "Non-negative number required.");
        }
        flushing = flush;
        this.completed = false;
        bytesUsed = 0;
        // bytesUsed was zeroed just before, so charsUsed reports only what getBytes left in it
        // during this call.
        bytesWritten[0] = converter.getBytes(chars, charIndex, charCount, bytes, byteIndex, byteCount, this);
        charsUsed[0] = bytesUsed;
        // Completion requires three things: every requested char was consumed, no lastChar is
        // pending when flushing, and any fallback buffer is empty. Example: charCount 5, charsUsed
        // 5, flush true and lastChar set gives false; the same call with flush false gives true.
        completed[0] = (charsUsed[0] == charCount && (!flush || !hasLastChar()) && (this.fallbackBuffer == null || this.fallbackBuffer.getRemaining() == 0));
    }

    public final Encoding getConverter() {
        return converter;
    }

    public final boolean getFlushing() {
        return flushing;
    }

    /**
     * '\0' doubles as the empty marker, so a NUL character held in lastChar reads as no pending
     * character.
     */
    public boolean hasLastChar() {
        return lastChar != '\0';
    }

    public final void resetFlushing() {
        flushing = false;
    }
}
