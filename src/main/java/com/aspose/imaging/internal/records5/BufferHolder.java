/*
 * Wraps a FillableBuffer as an Operation subtype.
 */
package com.aspose.imaging.internal.records5;

public final class BufferHolder extends Operation
{
    private FillableBuffer buffer;

    /**
     * Returns the buffer's backing array itself, not a copy, and throws NullPointerException if
     * setBuffer was never called.
     */
    public final byte[] getBytes()
    {
        return this.buffer.getBuffer();
    }

    public final FillableBuffer getBuffer()
    {
        return this.buffer;
    }

    public final void setBuffer(FillableBuffer value)
    {
        this.buffer = value;
    }
}
