/*
 * Exposes a java.nio ByteBuffer as a seekable Stream. The stream position is the buffer position
 * and the length is the buffer limit, and reads and writes advance the position as ByteBuffer get
 * and put do.
 */
package com.aspose.imaging.internal.streams;

import com.aspose.imaging.system.io.Stream;

import java.nio.ByteBuffer;

public class ByteBufferStream extends Stream {
    private ByteBuffer buffer;

    public ByteBufferStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canSeek() {
        return true;
    }

    @Override
    public boolean canWrite() {
        return !this.buffer.isReadOnly();
    }

    /**
     * Length is the limit, not the capacity, so setLength can shrink the visible data or grow it
     * up to the capacity.
     */
    @Override
    public long getLength() {
        return this.buffer.limit();
    }

    @Override
    public long getPosition() {
        return this.buffer.position();
    }

    @Override
    public void setPosition(long value) {
        this.buffer.position((int)value);
    }

    @Override
    public void flush() {

    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        // At the limit this returns 0 rather than -1, since remaining() is 0.
        int available = Math.min(this.buffer.remaining(), count);
        this.buffer.get(buffer, offset, available);
        return available;
    }

    @Override
    public long seek(long offset, int origin) {
        // origin 0 is absolute and 1 is relative; any other value counts from the limit, so
        // seek(-10, 2) on a limit of 100 lands at 90.
        switch (origin)
        {
            case 0: // from the beginning
                this.buffer.position((int)offset);
                break;
            case 1: // from the current position
                this.buffer.position((int)offset + this.buffer.position());
                break;
            default: // from the end
                this.buffer.position((int)offset + this.buffer.limit());
                break;
        }

        return this.buffer.position();
    }

    @Override
    public void setLength(long value) {
        // ByteBuffer.limit also pulls the position back to the new limit if it was beyond it.
        this.buffer.limit((int)value);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        // ByteBuffer.put writes all count bytes or throws when fewer remain or the buffer is
        // read-only, so it never writes partially.
        this.buffer.put(buffer, offset, count);
    }
}
