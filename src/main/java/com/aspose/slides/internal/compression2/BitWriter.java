/*
 * Packs bits into bytes of an in-memory stream, most significant bit first, and writes each
 * completed byte straight to the underlying memory stream. toByteArray returns only completed
 * bytes, so flush must be called first to include a partial last byte.
 */
package com.aspose.slides.internal.compression2;

import com.aspose.slides.internal.io.BufferedStream;
import com.aspose.slides.internal.io.MemoryStream;

public class BitWriter
{
	private BufferedStream stream;
	private byte currentByte;
	private int bitCount;

	public BitWriter()
	{
		this.stream = new BufferedStream(new MemoryStream());
		this.stream.setAutoFlush(true);
		bitCount = 0;
		currentByte = 0;
	}

	public final void writeBit(int bit)
    {
        // bit must be 0 or 1. It lands at position 7 - bitCount, so the first bit written becomes
        // the top bit of the byte.
        currentByte |= (byte)(bit << (7 - bitCount));
        bitCount++;
        if (bitCount == 8)
        {
            stream.getBaseStream().writeByte(currentByte);
            currentByte = 0;
            bitCount = 0;
        }
    }

    public final void writeBoolean(boolean value)
    {
    	int bit = value ? 1 : 0;
        writeBit(bit);
    }

    /**
     * Emits the low numBits of value from the highest bit down. For example, writeBits(5, 3)
     * writes 1, 0, 1 and leaves 0xA0 in the pending byte.
     */
    public final void writeBits(int value, int numBits)
    {
        for (int i = numBits - 1; i >= 0; i--)
        {
            writeBit(value >> i & 1);
        }
    }

    public final void flush()
    {
        // The unused low bits of the partial byte are written as zeros.
        if (bitCount > 0)
        {
            stream.getBaseStream().writeByte(currentByte);
            currentByte = 0;
            bitCount = 0;
        }
    }

    public final byte[] toByteArray()
    {
        return (((MemoryStream)stream.getBaseStream()).toArray());
    }
}
