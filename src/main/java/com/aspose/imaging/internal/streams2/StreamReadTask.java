/*
 * Reads the input stream fully into memory, lets a subclass parse that buffer as a Stream, and
 * closes the buffer even if parsing fails.
 */
package com.aspose.imaging.internal.streams2;

import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.io.InputStream;

public abstract class StreamReadTask<T>
{
    private InputStream source;

    public StreamReadTask(InputStream source)
    {
        this.source = source;
    }

    public abstract T parse(Stream directIO);

    public T execute()
    {
        MemoryStream copyBuffer = StreamUtils.toMemoryStream(source);

        try
        {
            return parse(copyBuffer);
        }
        finally
        {
            copyBuffer.close();
            // The source reference is dropped after the first run, so execute is meant to be
            // called once.
            source = null;
        }
    }
}
