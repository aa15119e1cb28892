/*
 * Reads bits least-significant first from a stream one byte at a time, or whole byte ranges
 * straight from it. bitCount tracks how many bits of the current byte are used, with -1 meaning no
 * byte is loaded. readBytes resets it, so bit reading resumes at a fresh byte after any byte read.
 */
package com.aspose.slides.internal.zlib;

import com.aspose.slides.exceptions.EndOfStreamException;
import com.aspose.slides.internal.imaging3.StreamWrapper;

public class BitReader
{

    private int bitBuffer;

    private int bitCount;

    private final StreamWrapper source;

    private static final byte[] BIT_MASKS = new byte[] {1, 3, 7, 15, 31, 63, 127, (byte) 255 };

    public BitReader(StreamWrapper stream)
    {
        this.source = stream;
        this.bitCount = -1;
    }

    public final int readBytes(byte[] buffer, int offset, int len)
    {
        this.reset();
        return source.readRange(buffer, offset, len);
    }

    public final int readBits(int bitCount)
    {
        int value = 0;
        for (int i = 0; bitCount > 0;)
        {
            // A new byte is loaded when none is held or all eight bits are used; a -1 from
            // readByte throws EndOfStreamException.
            if (this.bitCount < 0 || 8 <= this.bitCount)
            {
                this.bitBuffer = source.readByte();
                this.bitCount = 0;
                if (bitBuffer == -1)
                {
                    throw new EndOfStreamException();
                }
            }

            // take no more bits than remain in the current byte
            int count;
            // With 5 bits used and 6 requested, 5 + 6 - 8 = 3 > 0, so 3 bits come from this byte
            // and the other 3 from the next, shifted up by i.
            if ((this.bitCount + bitCount - 8) > 0)
            {
                count = 8 - this.bitCount;
            }
            else
            {
                count = bitCount;
            }

            int mask = BIT_MASKS[count - 1] & 0xff;
            value |= (this.bitBuffer & mask) << i;

            i += count;
            this.bitCount += count;
            bitCount -= count;

            // After the shift the unread bits sit at the bottom of bitBuffer, so the next mask
            // takes them.
            if (this.bitCount < 8)
            {
                this.bitBuffer >>= count;
            }
        }
        return value;
    }

    public final void reset()
    {
        this.bitCount = -1;
    }
}
