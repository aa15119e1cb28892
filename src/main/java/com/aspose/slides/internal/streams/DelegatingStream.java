/*
 * Gives a write-only stream that forwards write calls to an inner stream and reports the inner
 * stream's length and position. Reading, seeking and setting the length or position all throw
 * InvalidOperationException. Subclasses override write to encode the data before passing it to
 * inner.
 */
package com.aspose.slides.internal.streams;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.io.Stream2;

public class DelegatingStream extends Stream2
{
    protected final Stream2 inner;

    public DelegatingStream(Stream2 inner)
    {
        this.inner = inner;
    }

    /**
     * Neither flush nor close reaches the inner stream, so whoever created inner still has to
     * flush and close it.
     */
    @Override
    public void flush() { }

    @Override
    public void close() { }

    @Override
    public long seek(long offset, int origin)
    {
        throw new InvalidOperationException();
    }

    @Override
    public void setLength(long value)
    {
        throw new InvalidOperationException();
    }

    @Override
    public int readByte()
    {
        throw new InvalidOperationException();
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        throw new InvalidOperationException();
    }
    @Override
    public void writeByte(byte value)
    {
        // Single-byte writes are refused; data arrives only through the array write.
        throw new InvalidOperationException();
    }

    @Override
    public void write(byte[] srcBuffer, int srcOffset, int srcCount)
    {
        inner.write(srcBuffer, srcOffset, srcCount);
    }

    @Override
    public boolean canRead()
    {
        return false;
    }
    @Override
    public boolean canSeek()
    {
        return false;
    }
    @Override
    public boolean canWrite()
    {
        return true;
    }

    @Override
    public long getLength()
    {
        return inner.getLength();
    }

    @Override
    public long getPosition()
    {
        return inner.getPosition();
    }

    @Override
    public void setPosition(long value)
    {
        throw new InvalidOperationException();
    }
}
