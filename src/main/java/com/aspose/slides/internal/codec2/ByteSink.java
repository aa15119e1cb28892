/*
 * Stream wrapper that adds writing 16-bit values as two bytes, most significant first.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.internal.imaging3.StreamWrapper;
import com.aspose.slides.internal.streams.Stream2;

public class ByteSink extends StreamWrapper
{
    public ByteSink(Stream2 stream)
    {
        super(stream);
    }

    public ByteSink(Stream2 stream, boolean takeOwnership)
    {
        super(stream, takeOwnership);
    }

    /**
     * Keeps only the low 16 bits: 0x12345 is written as 0x23, then 0x45.
     */
    public final void writeUShort(int value)
    {
        ensureWritable();
        getBaseStream().writeByte((byte) ((value & 0xffff) >> 8));
        getBaseStream().writeByte((byte) (0xff & (value & 0xffff)));
    }
}
