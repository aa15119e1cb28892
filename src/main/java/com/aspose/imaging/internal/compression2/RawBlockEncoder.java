package com.aspose.imaging.internal.compression2;

import com.aspose.imaging.internal.codec4.BufferedByteWriter;

/**
 * LZW encoder that writes compressed data into RAW LZW blocks instead of
 * sub-blocks.
 */
public class RawBlockEncoder extends BlockLzwEncoder
{
    public RawBlockEncoder(BufferedByteWriter bufferProcessor, int codeSize)
    {
        // No header: data starts at index 0, blocks carry no length byte, and firstCode 1 is
        // passed on.
        super(bufferProcessor, codeSize, 0, 1);
    }

    @Override
    protected void writeBlock(int length)
    {
        // Writes just the length data bytes, with no prefix.
        getBufferProcessor().write(getBlockBuffer(), length);
    }

    @Override
    protected void writeEndBlock()
    {
        // Not required for RAW mode.
    }
}
