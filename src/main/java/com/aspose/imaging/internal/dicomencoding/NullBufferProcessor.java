/*
 * Throws away every buffer it receives. BufferCodec passes it to the compressor as the references
 * target.
 */
package com.aspose.imaging.internal.dicomencoding;

import com.aspose.imaging.IBufferProcessor;

/***
 * Null processor.
 */
public class NullBufferProcessor implements IBufferProcessor
{
    @Override
    public final void processBuffer(byte[] buffer, int length)
    {
    }
}
