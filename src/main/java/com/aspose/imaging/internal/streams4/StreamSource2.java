/*
 * Wraps a stream together with an ownership flag, and hands out either the raw stream or a
 * SubStream carrying the same flag.
 */
package com.aspose.imaging.internal.streams4;

import com.aspose.imaging.internal.bytes.StreamProvider;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.system.io.Stream;

public class StreamSource2 extends StreamProvider
{
    private final Stream stream;
    private final boolean ownsStream;

    public StreamSource2(Stream stream)
    {
        this(stream, false);
    }

    public StreamSource2(Stream stream, boolean ownsStream)
    {
        this.stream = stream;
        this.ownsStream = ownsStream;
    }

    public Stream getStream2()
    {
        return stream;
    }

    public boolean getOwnsStream()
    {
        return ownsStream;
    }

    @Override
    public SubStream getStream()
    {
        // Creates a new SubStream on each call, all over the same underlying stream.
        return new SubStream(stream, ownsStream);
    }
}
