/*
 * Presents a sequence of streams as one read-only stream, reading them one after another. current
 * is the stream being read and becomes null once the enumerator runs out. Each stream is rewound
 * when it becomes current and disposed when reading moves past it. Length, position and seek apply
 * to the current stream only, not to the chain as a whole.
 */
package com.aspose.slides.internal.d8;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.exceptions.IndexOutOfRangeException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.fy.Stream2;

public class ChainedStream extends Stream2 {
    private IGenericEnumerator<Stream2> streams;
    private Stream2 current;

    public ChainedStream(IGenericEnumerable<Stream2> collection) {
        streams = collection.iterator();
        // Opening the first stream here means an empty collection gives a stream that is at its
        // end straight away.
        openNext();
    }

    private void advanceStream() {
        if (current != null)
            current.dispose();
        openNext();
    }

    private void openNext() {
        if (streams.hasNext()) {
            current = streams.next();
            if (current == null)
                throw new NullReferenceException("The next stream in the collection has null pointer");
            // rewind to the beginning of the stream
            current.seek(0L, 0);
        } else {
            current = null;
        }
    }

    @Override
    public boolean canRead() {
        if (current == null)
            return false;
        return current.canRead();
    }

    @Override
    public boolean canSeek() {
        if (current == null)
            return false;
        return current.canSeek();
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    @Override
    public long getLength() {
        if (current == null)
            return 0;
        return current.getLength();
    }

    @Override
    public long getPosition() {
        if (current == null)
            return 0;
        return current.getPosition();
    }

    @Override
    public void setPosition(long value) {
        if (current != null)
            current.setPosition(value);
    }

    /**
     * Closes every stream not yet read, pulling each one from the enumerator, so current is null
     * afterwards.
     */
    @Override
    public void close() {
        while (current != null) {
            current.close();
            openNext();
        }
    }

    @Override
    public void flush() {
        throw new NotImplementedException();
    }

    /**
     * Moves through the streams until one yields a byte, so empty streams in the chain are
     * skipped; returns -1 once all are used up.
     */
    @Override
    public int readByte() {
        while (current != null) {
            int ret = current.readByte();
            if (ret != -1)
                return ret;

            advanceStream();
        }

        return -1;
    }

    /**
     * Returns only what a single stream gives on one read, so the count can be less than requested
     * even when later streams hold more data, and callers must loop. Returns -1 at the end of the
     * chain, and that is checked before the arguments are.
     */
    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (current == null)
            return -1;
        if (buffer == null)
            throw new NullReferenceException();
        if (offset < 0 || count < 0 || count > buffer.length - offset)
            throw new IndexOutOfRangeException();
        // A zero count returns 0 without moving to another stream.
        if (count == 0)
            return 0;

        while (true) {
            int ret = current.read(buffer, offset, count);
            if (ret > 0)
                return ret;
            // A read of 0 or less means this stream is done; it is disposed and the next one is
            // tried.
            advanceStream();

            if (current == null)
                return -1;
        }
    }

    @Override
    public long seek(long offset, int origin) {
        if (current == null)
            return 0;
        return current.seek(offset, origin);
    }

    @Override
    public void setLength(long value) {
        throw new NotImplementedException();
    }

    @Override
    public void write(byte[] array, int offset, int count) {
        throw new NotImplementedException();
    }
}
