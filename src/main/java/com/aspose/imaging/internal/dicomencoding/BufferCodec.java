package com.aspose.imaging.internal.dicomencoding;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.compression.RleCompressor;

/***
 * RLE buffers codec helper.
 */
public final class BufferCodec
{
    /**
     * Compresses specified buffer.
     *
     * @param values Buffer to compress.
     * @param area   Area, in pixels.
     * @return Returns the compressed buffer.
     */
    public static byte[] encodePlane(byte[] values, Rectangle area)
    {
        // The output capacity is sized from the area dimensions, not from the length of the input
        // buffer.
        int size = RleCompressor.rleBufferSize(area.getWidth(), area.getHeight());
        ByteBufferProcessor target = new ByteBufferProcessor();
        NullBufferProcessor referencesTarget = new NullBufferProcessor();
        // The reference output goes to a processor that discards it; only the main compressed
        // stream is kept.
        RleCompressor compressor = new RleCompressor(size, area.getWidth(), area.getHeight(), area.getHeight(), target, referencesTarget, false);
        compressor.compress(values, 0, values.length);
        // The result is padded to an even length by ByteBufferProcessor.
        return target.getBuffer();
    }

    private BufferCodec()
    {
    }
}
