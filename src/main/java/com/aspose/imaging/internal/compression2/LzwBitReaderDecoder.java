/*
 * Decodes LZW codes packed most-significant-bit first from data blocks pulled from a data source.
 * The base LzwDecoder calls readNextCode once per code, and this class rebuilds each code from a
 * small bit window, refilling its input array from the source whenever it runs out.
 */
package com.aspose.imaging.internal.compression2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.bytes.DataBlock;
import com.aspose.imaging.internal.bytes.TransformOptions;
import com.aspose.imaging.internal.codec4.DataSourceProvider;

/**
 * LZW decoder that reads the codes bit by bit from a data source.
 */
public class LzwBitReaderDecoder extends LzwDecoder
{
    private final DataSourceProvider bufferReader;
    private byte[] inputBuffer;
    private int inputLength;
    private int bitBuffer = 0;
    /**
     * Counts the bits of the lowest byte in bitBuffer that are already consumed; 8 means that byte
     * is used up, so the first read shifts in whole fresh bytes.
     */
    private int bitCount = 8;
    private int codeMask;
    private int inputPos;

    public LzwBitReaderDecoder(DataSourceProvider bufferReader, int codeSize)
    {
        super(codeSize, 2);

        if (bufferReader == null)
            throw new ArgumentNullException("bufferReader");

        this.bufferReader = bufferReader;
        this.codeMask = (1 << getCodeWidth()) - 1;
    }

    @Override
    protected int limitCode(int code)
    {
        // Lowers the max code by one, the same adjustment ByteBlockLzwEncoder makes, so the code
        // width grows one entry earlier than the base rule.
        return code - 1;
    }

    @Override
    protected TransformOptions readNextCode()
    {
        bitCount += getCodeWidth();

        TransformOptions result = new TransformOptions();
        result.enabled = true;
        while (bitCount > 8)
        {
            if (inputPos < inputLength)
            {
                bitBuffer = (bitBuffer << 8) | (inputBuffer[inputPos++]&0xff);
                bitCount -= 8;
            }
            else // pull more data to buffer
            {
                DataBlock block = bufferReader.getDataSource().readBlock();
                // A nonzero length ends decoding: the code is marked disabled and the block's name
                // becomes the failure reason.
                if (block.length != 0)
                {
                    result.enabled = false;
                    result.name = block.name;
                    break;
                }
                inputBuffer = block.data;
                inputLength = block.offset;
                inputPos = 0;
            }
        }

        // With width 9 and bitCount 8 on entry, two bytes are shifted in and bitCount ends at 1,
        // so shifting right by 7 keeps the top 9 of those 16 bits.
        result.mode = (bitBuffer >> (8 - bitCount)) & codeMask;
        return result;
    }

    @Override
    protected void onCodeSizeChanged()
    {
        codeMask = (1 << getCodeWidth()) - 1;
    }
}
