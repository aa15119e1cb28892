/*
 * Packs single bits into a caller-supplied byte array, most significant bit first: accumulate sets
 * the bit under the current mask, advance steps to the next bit and stores each completed byte,
 * and setIndex or flushIfNeeded store a partly filled byte.
 */
package com.aspose.imaging.internal.io;

public class BitWriter {
    private int accumulateMask;
    private int index;
    private final byte[] buffer;
    private int current;

    public BitWriter(byte[] data) {
        buffer = data;
        reset();
    }

    public void accumulate() {
        // Adds the current mask, so setting the first and third bits of a byte gives 0x80 + 0x20 =
        // 0xA0.
        current += (byte) accumulateMask & 0xFF;
    }

    public void advance() {
        if (isLastMask()) {
            writeCurrent();
            setIndex(index + 1);
        }
        else {
            accumulateMask >>= 1;
        }
    }

    public void flushIfNeeded() {
        if (accumulateMask != 0x80 && index < buffer.length) {
            writeCurrent();
        }
    }

    private void reset() {
        current = 0;
        accumulateMask = 0x80;
    }

    private void writeCurrent() {
        buffer[index] = (byte) current;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        flushIfNeeded();
        reset();
        index = value;
    }

    private boolean isLastMask() {
        return accumulateMask == 1;
    }
}
