/*
 * Serves a seekable stream as a data source and rewinds it to the start before each full read and
 * before opening each reader. getBytes reads the stream once and caches the bytes. openStream
 * hands out one SeekingReader at a time over the same stream, and dispose closes that reader but
 * leaves the source stream open.
 */
package com.aspose.slides.internal.sources;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.blob.DataSource;
import com.aspose.slides.internal.blob.StreamUtils;
import com.aspose.slides.internal.streams3.SeekingReader;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.util.TypeChecks;

public class StreamSource2 implements DataSource {
    private final Stream2 source;
    private byte[] cachedBytes;
    private SeekingReader readStream;

    public StreamSource2(Stream2 source) {
        if (source == null)
            throw new ArgumentNullException("sourceStream");
        // The stream must be seekable because every read starts by rewinding to position 0.
        if (!source.canSeek())
            throw new ArgumentException("Stream should be seekable", "sourceStream");
        this.source = source;
    }

    @Override
    public final byte[] getBytes() {
        if (cachedBytes == null) {
            rewind();
            cachedBytes = StreamUtils.readBytes(source);
        }
        return cachedBytes;
    }

    @Override
    public final Stream2 openStream() {
        // Readers share the one source position, so a second reader is refused until the first is
        // closed.
        if (readStream != null && !readStream.isClosed())
            throw new InvalidOperationException("Stream is already opened and not closed");
        rewind();
        readStream = new SeekingReader(source);
        return readStream;
    }

    @Override
    public final long getLength() {
        // Returns 0 until getBytes has cached the data.
        return TypeChecks.castToLong(cachedBytes == null ? 0 : cachedBytes.length, 9);
    }

    @Override
    public final void dispose() {
        if (readStream != null && !readStream.isClosed())
            readStream.dispose();
        readStream = null;
    }

    private void rewind() {
        source.seek(0L, 0);
    }
}
