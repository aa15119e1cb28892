/*
 * Fixed-size byte array filled in order by write calls, with a cursor counting the bytes copied so
 * far.
 */
package com.aspose.imaging.internal.records5;

import com.aspose.imaging.internal.errors.BufferException;

/**
 Represent buffer which can be filled step by step.
 */
public final class FillableBuffer
{
    private final byte[] buffer;

    private int position;

    public FillableBuffer(int size)
    {
        this.buffer = new byte[size];
        this.position = 0;
    }

    public final byte[] getBuffer()
    {
        return this.buffer;
    }

    /**
     * Copies the whole chunk or throws BufferException, and returns true only when the write
     * reaches the end exactly. For example, with size 10, writes of 4 then 6 return false, then
     * true, and a third write throws.
     */
    public final boolean write(byte[] value)
    {
        if (this.position >= this.buffer.length)
            throw new BufferException("Buffer is filled yet.");
        if (this.position + value.length > this.buffer.length)
            throw new BufferException("Too much data.");
        System.arraycopy(value, 0, this.buffer, this.position, value.length);
        this.position += value.length;
        return this.position == this.buffer.length;
    }
}
