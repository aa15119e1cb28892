/*
 * Wraps a source stream so a caller can look at its first bytes and still read the stream from the
 * start. The constructor reads the block into data, sized to the count the source actually
 * returned. read then copies from data until position reaches its end, and splits a request that
 * crosses from data into the source. After that, every read goes straight to the source, and
 * position stays at the block length.
 */
package com.aspose.slides.internal.streams3;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.BlockCopyHelper;

// Serves a block read ahead from the source first, then continues reading the source itself.
public class PrefixedStream extends Stream2 {
    private final Stream2 inner;
    private final byte[] data;
    /**
     * Number of bytes the first source read returned; data has exactly this length.
     */
    private int dataLength;
    private long position;

    public PrefixedStream(Stream2 sourceStream, int length) {
        if (sourceStream == null)
            throw new ArgumentNullException("sourceStream");
        this.inner = sourceStream;
        // readPrefix sets dataLength as a side effect before data is assigned.
        data = readPrefix(sourceStream, length);
        position = 0L;
    }

    @Override
    public void flush() {
        throw new NotImplementedException();
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotImplementedException();
    }

    @Override
    public void setLength(long value) {
        throw new NotImplementedException();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (position >= getData().length)
            return inner.read(buffer, offset, count);

        // The request fits in the unread part of data, so it is all copied from there and position
        // advances.
        if (getData().length - position >= count) {
            BlockCopyHelper.copy(ArrayHolder.fromJava(getData()), (int) position, ArrayHolder.fromJava(buffer), offset, count);
            position += count;
            return count;
        }
        // The request crosses the end of data. For example, with 10 buffered bytes, position 6 and
        // count 8, 4 bytes come from data and 4 are requested from the source; if the source
        // returns 3, the call returns 7.
        long dataCount = getData().length - position;
        long fromStreamCount = count - dataCount;
        byte[] dataBuf = new byte[(int) dataCount];
        BlockCopyHelper.copy(ArrayHolder.fromJava(getData()), (int) position, ArrayHolder.fromJava(dataBuf), 0, (int) dataCount);
        byte[] streamBuf = new byte[(int) fromStreamCount];
        int fromStreamRead = inner.read(streamBuf, 0, (int) fromStreamCount);
        BlockCopyHelper.copy(ArrayHolder.fromJava(dataBuf), 0, ArrayHolder.fromJava(buffer), offset, dataBuf.length);
        BlockCopyHelper.copy(ArrayHolder.fromJava(streamBuf), 0, ArrayHolder.fromJava(buffer), offset + dataBuf.length, fromStreamRead);
        // data is now fully consumed, so later reads go straight to the source.
        position = getData().length;
        return (int) (dataCount + fromStreamRead);
    }

    @Override
    public void write(byte[] array, int offset, int count) {
        throw new NotImplementedException();
    }

    @Override
    public boolean canRead() {
        throw new NotImplementedException();
    }

    @Override
    public boolean canSeek() {
        // Reads can only move forward, through the buffered block and then the source.
        return false;
    }

    @Override
    public boolean canWrite() {
        throw new NotImplementedException();
    }

    @Override
    public long getLength() {
        throw new NotImplementedException();
    }

    @Override
    public long getPosition() {
        throw new NotImplementedException();
    }

    @Override
    public void setPosition(long value) {
        throw new NotImplementedException();
    }

    public final byte[] getData() { return data; }

    private byte[] readPrefix(Stream2 input, int length) {
        byte[] prefix = new byte[length];
        // The source may return fewer than length bytes, for example for a short stream, and only
        // those bytes are kept.
        dataLength = input.read(prefix, 0, length);
        byte[] data = new byte[dataLength];
        BlockCopyHelper.copy(ArrayHolder.fromJava(prefix), 0, ArrayHolder.fromJava(data), 0, dataLength);
        return data;
    }
}
