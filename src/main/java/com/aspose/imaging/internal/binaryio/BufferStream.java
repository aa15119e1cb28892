/*
 * Exposes a ByteBuffer2 as a readable, writable, seekable Stream with a single cursor. Reads and
 * writes ask the buffer for the segments that start at the cursor, copy through each segment's
 * backing array, then advance the cursor. readFrom and writeTo hand a stream to the buffer at the
 * cursor. The length is fixed by the buffer, and syncRoot is the lock object returned to callers.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.callbacks.SyncRootHolder;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.Stream;

import java.util.Iterator;

public class BufferStream extends Stream implements SyncRootHolder {
    private final ByteBuffer2 buffer;
    /**
     * Cursor into the buffer. Nothing checks it when it is set, and a read at or past the end
     * returns 0.
     */
    private long position;
    private final Object syncRoot = new Object();

    /**
     * Keeps the given buffer as is; a null buffer is rejected.
     */
    public BufferStream(ByteBuffer2 bufferProxy) {
        if (bufferProxy == null) {
            throw new ArgumentNullException("bufferProxy");
        }

        this.buffer = bufferProxy;
    }

    @Override
    public final Object getSyncRoot() {
        return syncRoot;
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
        return true;
    }

    @Override
    public long getLength() {
        return buffer.getLongSize();
    }

    @Override
    public void setLength(long value) {
        // The size comes from the wrapped buffer, so the stream refuses to resize it.
        throw new NotSupportedException();
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void setPosition(long value) {
        // Any value is accepted, even one past the end. read and write cast it to int when they
        // request segments.
        this.position = value;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        // At or past the end, nothing is copied and the cursor stays where it is.
        if (this.position >= this.buffer.getSize()) {
            return 0;
        }
        // Clamps the request to what is left. With a size of 100, position 90 and count 32, 10
        // bytes are read.
        int effectiveCount = MathUtils.min(count, this.buffer.getSize() - (int) this.position);
        Iterator<BufferSegment<Byte>> e = this.buffer.getSegments((int) position, effectiveCount, true, false).iterator();
        try {
            while (e.hasNext()) {
                BufferSegment<Byte> segment = e.next();

                // Each segment copies at most count bytes into the caller's array. offset then
                // moves so the next segment lands right after it.
                int segmentLength = (int) MathUtils.min(count, segment.length);
                System.arraycopy(segment.getBytes(), (int) segment.offset, buffer, offset, segmentLength);
                offset += segmentLength;
            }
        }
        finally {
            // Releases the segment iterator if it is disposable, even when a copy throws.
            if(ValueConverter.isDisposable(e, IDisposable.class)) {
                ((IDisposable)e).dispose();
            }
        }

        // The cursor moves by the clamped count, which is also the return value.
        this.position += effectiveCount;
        return effectiveCount;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        // Unlike read, this does not clamp count to the buffer size.
        Iterator<BufferSegment<Byte>> e = this.buffer.getSegments((int) position, count, false, false).iterator();
        try {
            while (e.hasNext()) {
                BufferSegment<Byte> segment = e.next();
                int segmentLength = (int) MathUtils.min(count, segment.length);
                System.arraycopy(buffer, offset, segment.getBytes(), (int) segment.offset, segmentLength);
                offset += segmentLength;
            }
        }
        finally {
            if(ValueConverter.isDisposable(e, IDisposable.class)) {
                ((IDisposable)e).dispose();
            }
        }

        // Moves the cursor by the full requested count.
        this.position += count;
    }

    @Override
    public long seek(long offset, int origin) {
        switch (origin) {
            case 0: // from the beginning
                this.position = offset;
                break;
            case 1: // from the current position
                this.position += offset;
                break;
            case 2: // from the end
                // For origin 2, the offset is added to the length, so a negative offset moves
                // back from the end.
                this.position = this.getLength() + offset;
                break;
            default:
                throw new ArgumentOutOfRangeException("origin");
        }

        // Returns the new cursor, which is not clamped to the buffer.
        return this.position;
    }

    @Override
    public void flush() {
    }

    /**
     * Hands sourceStream to the buffer's writeTo at the cursor. The cursor moves by count whatever
     * value is returned.
     */
    public final int readFrom(Stream sourceStream, int count) {
        int result;
        result = this.buffer.writeTo(sourceStream, (int) this.position, count);
        this.position += count;
        return result;
    }

    /**
     * Hands destinationStream to the buffer's readFrom at the cursor, moves the cursor by count,
     * then disposes this stream.
     */
    public final void writeTo(Stream destinationStream, int count) {
        this.buffer.readFrom(destinationStream, (int) this.position, count);
        this.position += count;

        this.dispose();
    }
}
