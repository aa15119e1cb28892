package com.aspose.imaging.internal.compression2;

import com.aspose.imaging.internal.codec4.BufferedByteWriter;

/**
 * LZW encoder that writes compressed data into LZW blocks.
 */
public class BlockLzwEncoder extends LzwEncoder
{
    public BlockLzwEncoder(BufferedByteWriter bufferProcessor, int codeSize)
    {
        this(bufferProcessor, codeSize, 1, 0);
    }

    /**
     * headerLength bytes at the front of blockBuffer are reserved for the block prefix, so a block
     * holds up to 255 data bytes after them.
     */
    protected BlockLzwEncoder(BufferedByteWriter bufferProcessor, int codeSize, int headerLength, int firstCode)
    {
        super(bufferProcessor, codeSize, firstCode);
        this.headerLength = headerLength;
        blockBuffer = new byte[MAX_BLOCK_LENGTH + this.headerLength];
        bufferPos = this.headerLength;
        blockCapacity = blockBuffer.length;
        // Keeps only the low codeWidth bits of a code; width 9 gives 0x1FF.
        codeMask = (1 << getCodeWidth()) - 1;
    }

    protected byte[] getBlockBuffer()
    {
        return blockBuffer;
    }

    // Bits, accumulated to be stored in the buffer
    private int bitBuffer;
    // Count of bits in bitBuffer
    private int bitCount;
    // Index of the next data byte to be written in the buffer
    private int bufferPos;
    // Count of bytes in a block
    private static final int MAX_BLOCK_LENGTH = 0xff;
    // Maximal size of the block buffer
    private final int blockCapacity;
    // A mask of bits for the current code size
    private int codeMask;
    // LZW block buffer
    private final byte[] blockBuffer;
    private int headerLength = 1;

    @Override
    public void finish(int code)
    {
        super.finish(code);

        writeCode(getEndCode());

        // bufferPos equal to headerLength means the current block holds no data bytes.
        if (bufferPos != headerLength)
        {
            if (bitCount != 0)
            {
                // The partial last byte joins the current block if there is room; otherwise the
                // full block goes out first and the byte is written on its own.
                if (bufferPos < blockCapacity)
                {
                    blockBuffer[bufferPos++] = (byte) (bitBuffer & 0xff);
                    writeBlock(bufferPos - headerLength);
                }
                else
                {
                    writeBlock(bufferPos - headerLength);  // write everything except bitBuffer, it contains some data that is about to be written into final write
                    writeFinalBits();  //Write only the data that is left in bits buffer
                }
            }
            else
                writeBlock(bufferPos - headerLength);
        }
        else if (bitCount != 0)
            writeFinalBits();  //block buffer is empty

        // A zero-length block closes the block sequence; the trailing code byte follows it.
        writeEndBlock();

        getBufferProcessor().writeByte(code);
    }

    @Override
    protected void writeCode(int code)
    {
        code &= codeMask;

        // Codes are packed least significant bit first: each new code lands above the bits still
        // held.
        bitBuffer |= code << bitCount;
        bitCount += getCodeWidth();

        while (bitCount >= 8)
        {
            if (bufferPos < blockCapacity)
            {
                blockBuffer[bufferPos++] = (byte) (bitBuffer & 0xff);
                bitBuffer >>= 8;
                bitCount -= 8;
            }
            else
            {
                // Block full: flush it and restart after the header; the loop then stores the
                // pending byte.
                writeBlock(bufferPos - headerLength);
                bufferPos = headerLength;
            }
        }
    }

    @Override
    protected void onCodeSizeChanged()
    {
        codeMask = (1 << getCodeWidth()) - 1;
        super.onCodeSizeChanged();
    }

    protected void writeBlock(int length)
    {
        // The first byte holds the data length, 1 to 255, and length + 1 bytes go out including
        // it.
        blockBuffer[0] = (byte) length;
        getBufferProcessor().write(blockBuffer, length + 1);
    }

    protected void writeEndBlock()
    {
        getBufferProcessor().write(new byte[1], 1);
    }

    /**
     * Writes the last partial byte; with a header it becomes a one-byte block of its own.
     */
    private void writeFinalBits()
    {
        byte[] block;
        if (headerLength > 0)
        {
            block = new byte[2];
            block[0] = 1;
            block[1] = (byte)(bitBuffer & 0xff);
        }
        else
        {
            block = new byte[1];
            block[0] = (byte)(bitBuffer & 0xff);
        }
        getBufferProcessor().write(block, block.length);
    }
}
