package com.aspose.imaging.internal.streamadapters;

import com.aspose.imaging.system.io.Stream;

import java.io.InputStream;

// encapsulate imaging input stream
public final class ReadableStreamAdapter extends InputStream {

    /**
     * The Stream.
     */
    Stream stream;

    /**
     * Instantiates a new Readable stream adapter.
     *
     * @param stream the stream
     */
    public ReadableStreamAdapter(Stream stream) {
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
        // A zero-length request returns 0 without reading so it is not taken for end of stream.
        if (length == 0)
            return 0;

        // Java streams signal end of data with -1, so a zero-byte read from the wrapped stream is
        // mapped to it.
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
        // Returns the distance actually moved, which may differ from n if the seek is clamped.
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
        // The cast truncates when more than Integer.MAX_VALUE bytes remain.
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
