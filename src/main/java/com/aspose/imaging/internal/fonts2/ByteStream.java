package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

/**
 * Stores font data in a byte array.
 * 
 */
public class ByteStream extends FontSource2 {
    /**
     * May be null; isAvailable and getLength both check for that instead of failing.
     */
    private final byte[] data;

    public byte[] getData() {
        return data;
    }

    /**
     * Initializes a new instance of the {@link ByteStream} class.
     *
     * @param data The data.
     */
    public ByteStream(byte[] data) {
        this.data = data;
    }

    /**
     * Gets font data as a stream.
     *
     * @return Font data stream.
     */
    @Override
    public Stream getStream() {
        // A new stream object is created on every call, so callers do not share one stream
        // instance.
        return new MemoryStream(getData());
    }

    /**
     * Gets font data length.
     * Use isAvailable before calling this method, to make sure font data is really available.
     *
     */
    @Override
    public int getLength() {
        if (!isAvailable()) {
            return 0;
        }
        return (getData().length);
    }

    /**
     * Gets a value indicating whether font data is available.
     *
     * @return         <b>true</b> if font data is available; otherwise, <b>false</b>.
     */
    @Override
    public boolean isAvailable() {
        // Availability only means an array was supplied; an empty array still counts as available,
        // with length 0.
        return getData() != null;
    }
}
