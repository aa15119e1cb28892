/*
 * Shared state for bit-level readers and writers: a window of buffered bits kept in the low 32
 * bits of a long, the count of valid bits in it, and a byte index into the current byte buffer.
 */
package com.aspose.slides.internal.bitstream;

abstract class BitBuffer
{
    protected int bitCount;

    protected int byteIndex;

    protected long bits;

    public final int getBitCount()
    {
        return bitCount;
    }

    public final void consumeBits(int bits)
    {
        this.bits = (this.bits & 0xffffffffL) >> bits & 0xffffffffL;
        this.bitCount -= bits;
    }

    public final void alignToByte()
    {
        // Drops the bitCount % 8 lowest bits so the remaining count is a multiple of 8; for
        // example, 13 buffered bits lose 5 and keep 8.
        consumeBits(bitCount - (bitCount & ~7));
    }

    public final int peekBits(int value)
    {
        return (int) ((bits & 0xffffffffL) & (((1 << value) - 1)) & 0xffffffffL);
    }

    protected final void clear()
    {
        bitCount = 0;
        byteIndex = 0;
        bits = 0;
    }
}
