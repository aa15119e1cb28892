/*
 * Packs variable-length codes into a byte buffer high bit first and passes full bytes to a
 * ByteSink. freeBits counts the unused low bit positions of buffer[byteIndex]. A byte that is only
 * partly filled survives buffer flushes by being moved to index 0.
 */
package com.aspose.slides.internal.bitstream;

import com.aspose.slides.internal.allocation.ArrayAllocator;
import com.aspose.slides.internal.codecs.BitMasks;
import com.aspose.slides.internal.render4.ByteSink;
import com.aspose.slides.ms.System.ArrayHolder;

public class BitWriter extends BitBuffer
{
    private final ByteSink sink;
    private final byte[] buffer;
    private final int capacity;
    /**
     * 8 means buffer[byteIndex] holds no bits yet.
     */
    private int freeBits = 8;

    public BitWriter(ByteSink sink, int bufferSize)
    {
        this.sink = sink;
        buffer = ArrayAllocator.getInstance(0).allocate(bufferSize);
        capacity = buffer.length;
    }

    /**
     * Closes a partly filled byte by moving to the next one, leaving its unused low bits as they
     * are; does nothing when already on a byte boundary.
     */
    public final void flushByte()
    {
        if (freeBits == 8) /*buffer shall be byte aligned*/
        {
            return;
        }

        byteIndex++;
        freeBits = 8;
    }

    /**
     * Writes out complete bytes and flushes the sink; a partly filled byte stays in the buffer
     * unless flushByte ran first.
     */
    public final void flush()
    {
        flushBuffer();
        sink.flush();
    }

    /**
     * Writes the low getLength() bits of getDistance(), highest bit first. For example, with
     * freeBits 3 and the 5-bit code 10110, the bits 101 fill the low 3 bits of the current byte,
     * then 10 goes into the top 2 bits of the next byte, leaving freeBits at 6.
     */
    public final void writeBits(CodeTableEntry entry)
    {
        int bitCount = entry.getLength();
        int bitsToAppend = entry.getDistance();
        int k;
        while (bitCount > freeBits)
        {
            k = bitCount - freeBits;
            buffer[byteIndex] = (byte) (buffer[byteIndex] | (byte) (bitsToAppend >> k & 0xff));
            bitCount -= freeBits;
            byteIndex++;
            freeBits = 8;
        }
        k = (byte) ((bitsToAppend & BitMasks.masks[bitCount]) << (freeBits - bitCount));
        buffer[byteIndex] = (byte) (buffer[byteIndex] | (byte) (k & 0xff));
        freeBits -= bitCount;
        if (freeBits == 0)
        {
            byteIndex++;
            freeBits = 8;
        }

        // Flushes once the write position comes within 3 bytes of the end of the buffer.
        if (byteIndex + 3 > capacity)
        {
            flushBuffer();
        }
    }

    /**
     * Sends the byteIndex complete bytes to the sink, then zeroes the buffer so that later OR
     * writes start from clean bytes.
     */
    private void flushBuffer()
    {
        if (byteIndex <= 0)
        {
            return;
        }

        sink.write(buffer, byteIndex);
        if (freeBits == 8)
        {
            ArrayHolder.clear(buffer, 0, buffer.length);
        }
        else
        {
            // keep the partially written byte at the start of the buffer
            buffer[0] = buffer[byteIndex];
            ArrayHolder.clear(buffer, 1, buffer.length - 1);
        }

        byteIndex = 0;
    }
}
