/*
 * Presents a window of another Stream for reading and writing, with its own cursor. Position and
 * length are kept in the base stream's coordinates. The cursor starts at offset, and the length is
 * the end of the window, capped at the base stream's length. Each read or write moves the base
 * stream to the cursor, does the transfer and then restores the base position.
 */
package com.aspose.imaging.internal.cdrreader;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.system.io.Stream;

public class SubStream extends Stream {
    private final long length;
    private final Stream baseStream;
    private long position;

    public SubStream(Stream baseStream, long offset, long length) {
        // Example: base length 1000, offset 200 and length 100 give an end of 300. With length 900
        // the end is capped at 1000.
        this.length = (int) Math.min(baseStream.getLength(), length + offset);
        this.position = offset;
        this.baseStream = baseStream;
    }

    @Override
    public boolean canRead() {
        return baseStream.canRead();
    }

    @Override
    public boolean canSeek() {
        return baseStream.canSeek();
    }

    @Override
    public boolean canWrite() {
        return baseStream.canWrite();
    }


    @Override
    public long getLength() {
        return length;
    }


    @Override
    public long getPosition() {
        return position;
    }


    @Override
    public void setPosition(long position) {
        // No range check is made here. Reads at or past the window end transfer nothing.
        this.position = position;
    }


    @Override
    public void flush() {
        baseStream.flush();
    }


    @Override
    public long seek(long offset, int origin) {
        // Origin 0 takes an absolute base-stream offset, not one relative to the window start.
        switch (origin) {
            case 0: // begin
                position = offset;
                break;
            case 1: // current
                position += offset;
                break;
            case 2: // end
                // The end origin is relative to the window end, so seek(-10, 2) on a window ending
                // at 300 gives 290.
                position = length + offset;
                break;
            default:
                throw new ArgumentOutOfRangeException("origin");
        }

        return position;
    }


    @Override
    public void setLength(long value) {
        throw new NotImplementedException();
    }


    @Override
    public int read(byte[] buffer, int offset, int count) {
        // Clamps the request to the bytes before the window end. Example: position 290, end 300
        // and count 64 read at most 10 bytes, and a position at or past the end gives a count of
        // 0.
        count = (int) Math.max(0, Math.min(count, length - position));
        long basePos = baseStream.getPosition();
        baseStream.setPosition(position);
        int res = baseStream.read(buffer, offset, count);
        baseStream.setPosition(basePos);
        // Advances by the number of bytes actually read, which can be fewer than count.
        position += res;

        return res;
    }


    @Override
    public void write(byte[] buffer, int offset, int count) {
        // Writes are not limited to the window, and the cursor moves by count.
        long basePos = baseStream.getPosition();
        baseStream.setPosition(position);
        baseStream.write(buffer, offset, count);
        baseStream.setPosition(basePos);
        position += count;
    }
}
