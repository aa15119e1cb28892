/*
 * Wraps a byte array as a font source: openStream serves the bytes through a MemoryStream.
 * Availability and length depend on whether the array is null, and equality and hashing compare
 * array contents.
 */
package com.aspose.imaging.internal.font4;

import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.util.Arrays;

public class ByteArrayTableSource extends FontSource {
    private final byte[] data;

    public final byte[] getData() {
        return data;
    }

    public ByteArrayTableSource(byte[] data) {
        // Keeps the caller's array reference, and getData hands back that same array.
        this.data = data;
    }

    @Override
    public Stream openStream() {
        return new MemoryStream(this.data);
    }

    @Override
    public int getLength() {
        // A null array counts as unavailable, so the length is 0 and no NullPointerException is
        // thrown.
        if (!this.isAvailable()) {
            return 0;
        }

        return this.data.length;
    }

    @Override
    public boolean isAvailable() {
        return this.data != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ByteArrayTableSource that = (ByteArrayTableSource) o;
        return Arrays.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        return data != null ? Arrays.hashCode(data) : 0;
    }
}
