package com.aspose.imaging.internal.streamadapters;

import com.aspose.imaging.system.io.Stream;

import java.io.InputStream;

// encapsulate imaging input stream
public final class SeekableStreamAdapter extends InputStream {

    /**
     * The Stream.
     */
    Stream stream;

    /**
     * Instantiates a new Seekable stream adapter.
     *
     * @param stream the stream
     */
    public SeekableStreamAdapter(Stream stream) {
        this.stream = stream;
    }

    /**
     * Read integer.
     *
     * @return the integer
     */
    @Override
    public int read() {
        return stream.readByte();
    }

    /**
     * Read integer.
     *
     * @param buffer the buffer
     * @param offset the offset
     * @param length the length
     * @return the integer
     */
    @Override
    public int read(byte[] buffer, int offset, int length) {
        // Zero-length reads return 0 so they are not mistaken for end of stream.
        if (length == 0)
            return 0;

        // A zero count from the wrapped stream is end of data, which InputStream reports as -1.
        int bytesRead = stream.read(buffer, offset, length);
        if (bytesRead == 0)
            return -1;

        return bytesRead;
    }

    /**
     * Skip long.
     *
     * @param n the n
     * @return the long
     */
    @Override
    public long skip(long n) {
        // Reports the actual distance moved rather than n.
        long currentPosition = stream.getPosition();
        // origin 1: relative to the current position
        return stream.seek(n, 1) - currentPosition;
    }

    /**
     * Available int.
     *
     * @return the int
     */
    @Override
    public int available() {
        // Remaining bytes, cast to int; very large remainders truncate.
        return (int) (stream.getLength() - stream.getPosition());
    }

    /**
     * Close.
     */
    @Override
    public void close() {
        stream.close();
    }

    /**
     * Gets stream.
     *
     * @return the stream
     */
    public Stream getStream() {
        return stream;
    }
}
