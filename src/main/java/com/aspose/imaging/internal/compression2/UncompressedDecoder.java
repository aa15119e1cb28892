package com.aspose.imaging.internal.compression2;

import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.bytes.TransformOptions;

/**
 * A provider that effectively processes uncompressed data
 * and can be used for a faster performance.
 */
public class UncompressedDecoder extends StreamDecoder
{
    public UncompressedDecoder(SubStream stream, int bufferSize)
    {
            super(stream, bufferSize, 1, 0);
    }  
    @Override
    protected TransformOptions readNextBlock()
    {
        // Reads as much as fits in the buffer; mode carries the count the read returned and
        // enabled is always true.
        int count = getStream().read(getBuffer(), 0, getBuffer().length);
        TransformOptions result = new TransformOptions();
        result.enabled = true;
        result.mode = count;
        return result;
    }
}
