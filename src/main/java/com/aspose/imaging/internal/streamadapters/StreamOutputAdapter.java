package com.aspose.imaging.internal.streamadapters;

import com.aspose.imaging.system.io.Stream;

import java.io.OutputStream;

// encapsulate imaging output stream
public final class StreamOutputAdapter extends OutputStream {

    /**
     * The Stream.
     */
    Stream stream;

    /**
     * Instantiates a new Stream output adapter.
     *
     * @param stream the stream
     */
    public StreamOutputAdapter(Stream stream) {
        this.stream = stream;
    }

    /**
     * Write
     *
     * @param b the b
     */
    @Override
    public void write(int b) {
        // Only the low eight bits of b are written, as OutputStream requires.
        stream.writeByte((byte) b);
    }

    /**
     * Write
     *
     * @param b the b
     * @param off the off
     * @param len the len
     */
    @Override
    public void write(byte[] b, int off, int len) {
        stream.write(b, off, len);
    }

    /**
     * Close.
     */
    @Override
    public void close() {
        // Closing the adapter also closes the wrapped stream.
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
