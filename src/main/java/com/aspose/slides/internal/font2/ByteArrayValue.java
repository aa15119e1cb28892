/*
 * Wraps a byte array as a ByteBuffer2 value: its stream view reads the array through a
 * MemoryStream2, and its equality and hash depend on the array's contents, not its identity.
 */
package com.aspose.slides.internal.font2;

import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.Stream2;

import java.util.Arrays;

public class ByteArrayValue extends ByteBuffer2
{
    /**
     * Held by reference, so getBytes hands out this same array and writes to it change equals and
     * hashCode results.
     */
    private final byte[] bytes;

    public final byte[] getBytes()
    {
        return bytes;
    }

    public ByteArrayValue(byte[] bytes) {
        this.bytes = bytes;
    }
    @Override
    public Stream2 toStream() {
        return new MemoryStream2(getBytes());
    }

    @Override
    public boolean hasBytes() {
        return getBytes() != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, a subclass instance never equals a ByteArrayValue.
        if (o == null || getClass() != o.getClass()) return false;

        ByteArrayValue that = (ByteArrayValue) o;

        if (!Arrays.equals(bytes, that.bytes)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return bytes != null ? Arrays.hashCode(bytes) : 0;
    }
}
