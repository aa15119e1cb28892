/*
 * Packs variable-length codes most significant bit first into a byte buffer, where bitsFree counts
 * the unused low bits of the byte at bytePos. Whole bytes go to the processor when the buffer is
 * nearly full and on finishRow, which then calls the processor's own finishRow. A partly filled
 * byte is sent only after finishByte moves past it.
 */
package com.aspose.imaging.internal.fw;

import com.aspose.imaging.IAdvancedBufferProcessor;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.helpers.BitMasks;

import java.util.Arrays;

public class BitWriter extends BitBuffer
{
	private final IAdvancedBufferProcessor processor;
	private final byte[] buffer;
	private final int bufferSize;
	private int bitsFree = 8;

    public BitWriter( IAdvancedBufferProcessor processor, int bufferSize)
    {
        this.processor = processor;
        this.buffer = (byte[])AllocatorFactory.getSharedAllocator(0)
                .allocate(byte.class,bufferSize);
        this.bufferSize = this.buffer.length;
    }

    public void finishByte()
    {
        if(this.bitsFree != 8)
        {
            this.bytePos++;
            this.bitsFree = 8;
        }
    }

    public void finishRow()
    {
        this.flushBuffer();
        this.processor.finishRow();
    }

    public void writeBits(CodeEntry entry)
    {
        int firstCode = entry.getFirst();
        int secondCode = entry.getSecond();

        // The code's top bits go into the current byte while it has fewer free bits than the code
        // is long; a 3-bit code with 2 bits free puts its high 2 bits here and its last bit at the
        // top of the next byte.
        while (firstCode > bitsFree)
        {
            buffer[bytePos] = (byte)(buffer[bytePos] & 0xFF | (secondCode >> firstCode - bitsFree));
            firstCode -= bitsFree;
            bytePos++;
            bitsFree = 8;
        }

        buffer[bytePos] = (byte)(buffer[bytePos] & 0xFF | (byte)((secondCode & BitMasks.getMasks()[firstCode] )<< bitsFree - firstCode) & 0xFF);
        bitsFree -= firstCode;

        if(bitsFree == 0)
        {
            bytePos++;
            bitsFree = 8;
        }

        if(bytePos + 3 > bufferSize)
            flushBuffer();
    }

    private void flushBuffer()
    {
        if(this.bytePos > 0)
        {
            this.processor.processBuffer(this.buffer, this.bytePos);

            // With bitsFree below 8 the byte at bytePos is partly written, so it moves to index 0
            // and the rest is zeroed, because writeBits only ORs bits in and needs zeroed bytes.
            if(this.bitsFree == 8)
            {
                Arrays.fill(this.buffer, (byte)0);
            }
            else
            {
                this.buffer[0] = this.buffer[this.bytePos];
                Arrays.fill(buffer, 1, this.buffer.length, (byte)0);
            }

            this.bytePos = 0;
        }
    }
}
