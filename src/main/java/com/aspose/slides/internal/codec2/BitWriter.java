package com.aspose.slides.internal.codec2;

import com.aspose.slides.internal.fr.DebugLog;

/**
 * Writes encoded image data in a form of the sequence of bits to a byte sink.
 */
public class BitWriter implements BitInput
{
    private long bitBuffer;
    private int freeBits;
    private boolean lastWasFF;
    private ByteSink output;
    private int byteCount;
    private ByteBlock[] buffers;

    /**
     * The constructor.
     *
     * @param output The destination of data.
     */
    public BitWriter(ByteSink output)
    {
        this.output = output;
        // The bit buffer holds 32 bits, filled from the most significant bit downward; freeBits
        // counts the unused low bits.
        this.freeBits = Integer.SIZE;
        this.bitBuffer = 0;
        this.lastWasFF = false;
        this.byteCount = 0;
    }

    @Override
    public final void setBuffers(ByteBlock[] value)
    {
        this.buffers = value;
    }

    @Override
    public final void writeBuffer(int componentIndex, byte[] dest, int bufOffset, int count, int offset)
    {
        this.buffers[componentIndex].write(dest, bufOffset, count, offset);
    }

    @Override
    public final void skipBuffer(int componentIndex, byte[] buffer, int src_offset, int count, int offset)
    {
    }

    /**
     * Flushes the remaining bytes and completes writing.
     */
    @Override
    public final void finish()
    {
        flushBytes();

        // The final padding fills the last byte to a byte boundary, and after a 0xFF byte each
        // byte holds only 7 bits, which is why the width is counted one less.
        if (lastWasFF)
            writeBits(0, (freeBits - 1) % 8);
        else
            writeBits(0, freeBits % 8);

        flushBytes();

        DebugLog.assertConditionWithMessage(freeBits == 32,
            "The number of free bits must be equal to 32 after all bits in the scan has been encoded.");
    }

    /**
     * Writes a sequence of bit ones.
     *
     * @param count The number of bits to write.
     */
    public final void writeOnes(int count)
    {
        writeBits((1 << count) - 1, count);
    }

    /**
     * Writes only defined number of low bits from an integer number.
     *
     * @param bits   An integer number to write.
     * @param length The number of bits to write.
     */
    public final void writeBits(int bits, int length)
    {
        DebugLog.assertConditionWithMessage(length < Long.SIZE / 2 && length >= 0,
            "The number of bits must be in range [0, 32).");

        // The value must fit in length bits, with length in the range 0 to 31.
        int m = (1 << length) - 1;
        DebugLog.assertConditionWithMessage((bits | m) == m, "Not used bits must be set to zero.");
        freeBits -= length;

        if (freeBits >= 0)
        {
            bitBuffer = 0xFFFFFFFFL & (bitBuffer | 0xFFFFFFFFL & (long)bits << (freeBits & 0x1F));
        }
        else
        {
            // When the buffer overflows, the high part of the value is placed first and flushed; a
            // second flush may be needed because bytes following 0xFF hold only 7 bits. The
            // remaining low bits are then shifted into the freed space.
            bitBuffer = 0xFFFFFFFFL & (bitBuffer | (0xFFFFFFFFL & (long)bits) >> -freeBits);
            flushBytes();
            if (freeBits < 0)
            {
                bitBuffer = 0xFFFFFFFFL & (bitBuffer | ((0xFFFFFFFFL & (long)bits) >> -freeBits));
                flushBytes();
            }

            DebugLog.assertConditionWithMessage(freeBits >= 0,
                "The number of free bits must be equal to or greater than zero.");
            bitBuffer = 0xFFFFFFFFL & (bitBuffer | ((0xFFFFFFFFL & (long)bits) << (freeBits & 0x1F)));
        }
    }

    /**
     * Writes data from the bit buffer to the output.
     */
    public final void flushBytes()
    {
        // Writes at most four bytes, and only while bits are pending; a partially filled last byte
        // is written too, padded with zeros.
        for (int i = 0; i < 4 && freeBits < 32; ++i)
        {
            byte mm = 0;

            // after a 0xFF byte only 7 bits are written into the next byte
            if (lastWasFF)
            {
                // After 0xFF only 7 data bits are taken, so the next byte's top bit is 0 and never
                // forms a marker-like value.
                mm = (byte)(0xFFL & (0xFFFFFFFFL & (bitBuffer & 0xFFFFFFFFL) >> (32 - 7)));
                output.writeByte(mm);

                bitBuffer = 0xFFFFFFFFL & ((bitBuffer & 0xFFFFFFFFL) << 7);
                freeBits = freeBits + 7;
            }
            else
            {
                mm = (byte)(0xFFL & (0xFFFFFFFFL & (bitBuffer & 0xFFFFFFFFL) >> (32 - 8)));
                output.writeByte(mm);
                bitBuffer = 0xFFFFFFFFL & ((bitBuffer & 0xFFFFFFFFL) << 8);
                freeBits = freeBits + 8;
            }

            lastWasFF = (mm & 0xFF) == 0xFF;
            ++byteCount;
        }
    }
}
