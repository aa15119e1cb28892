package com.aspose.imaging.internal.compression2;

import com.aspose.imaging.internal.codec4.BufferedByteWriter;

/**
 * LZW encoder that encodes the provided data using byte blocks.
 */
public class ByteBlockLzwEncoder extends LzwEncoder
{
    public ByteBlockLzwEncoder(BufferedByteWriter bufferProcessor, int codeSize)
    {
        super(bufferProcessor, codeSize, 2);
    }

    // A buffer where compressed data is initially stored
    private byte[] blockBuffer = new byte[0xff];
    // A value to be put in blockBuffer
    private int bitBuffer;
    // Length of compressed data that is already in blockBuffer
    private int blockLength;
    // Count of bits in bitBuffer
    private int bitCount;

    @Override
    public void finish(int code)
    {
        super.finish(code);

        writeCode(getEndCode());

        if (blockLength > 0)
            flushBlock(blockLength);
        blockLength = 0;

        if (bitCount > 0)
            blockBuffer[blockLength++] = (byte) (bitBuffer << (8 - bitCount));

        getBufferProcessor().write(blockBuffer, blockLength);
        getBufferProcessor().writeByte(code);

        bitCount = 0;
        blockLength = 0;
        bitBuffer = 0;
    }

    /**
     * Lowers the max code by one, so the code width grows one entry earlier than in the base
     * class.
     */
    @Override
    protected int limitCode(int code)
    {
        return code - 1;
    }

    @Override
    protected void writeCode(int code)
    {
        // Codes are packed most significant bit first: each new code goes below the bits already
        // held. At most 19 bits are pending at a time, so no needed bit is lost from the int.
        bitBuffer = (bitBuffer << getCodeWidth()) | code;
        bitCount += getCodeWidth();

        while (bitCount >= 8)
        {
            // Emits the top 8 of the bitCount pending bits.
            blockBuffer[blockLength++] = (byte) (bitBuffer >> (bitCount - 8));
            if (blockLength == blockBuffer.length)
            {
                flushBlock(blockLength);
                blockBuffer = new byte[0xff];
                blockLength = 0;
            }

            bitCount -= 8;
        }
    }

    private void flushBlock(int blockLength)
    {
        getBufferProcessor().write(blockBuffer, blockLength);
    }
}
