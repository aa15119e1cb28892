/*
 * Serves a fixed byte array as a data source: getBytes returns the same array, each openStream
 * wraps it in a new memory stream, and the length is the array length, or 0 for null.
 */
package com.aspose.slides.internal.sources;

import com.aspose.slides.internal.blob.DataSource;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.util.TypeChecks;

public class ByteArraySource implements DataSource {
    private final byte[] bytes;

    public ByteArraySource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final byte[] getBytes() {
        return bytes;
    }

    @Override
    public final Stream2 openStream() {
        return new MemoryStream2(bytes);
    }

    @Override
    public final long getLength() {
        return TypeChecks.castToLong(bytes == null ? 0 : bytes.length, 9);
    }

    @Override
    public final void dispose() {
    }
}
