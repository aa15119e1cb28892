/*
 * Keeps a copy of the buffer passed to processBuffer, padded to an even length, so BufferCodec can
 * return it after compression.
 */
package com.aspose.imaging.internal.dicomencoding;

import com.aspose.imaging.IBufferProcessor;
import com.aspose.imaging.internal.R.EvenSizes;

/***
 * Byte[] buffer processor.
 */
public class ByteBufferProcessor implements IBufferProcessor
{
    private byte[] buffer;

    public final byte[] getBuffer()
    {
        return this.buffer;
    }

    private void setBuffer(byte[] value)
    {
        this.buffer = value;
    }

    @Override
    public final void processBuffer(byte[] buffer, int length)
    {
        // Each call replaces the previous copy. An odd length such as 7 gives an 8-byte array
        // whose last byte is zero.
        setBuffer(new byte[EvenSizes.roundUpToEven(length)]);
        System.arraycopy(buffer, 0, getBuffer(), 0, length);
    }
}
