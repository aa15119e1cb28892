/*
 * Lets a subclass write into an in-memory Stream, then copies that whole buffer from position zero
 * to the target; the buffer is closed even if fill fails.
 */
package com.aspose.imaging.internal.streams2;

import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.io.OutputStream;

public abstract class StreamWriteTask
{
    private OutputStream target;

    public StreamWriteTask(OutputStream target)
    {
        this.target = target;
    }

    public abstract void fill(Stream directIO);

    public void execute()
    {
        MemoryStream copyBuffer = new MemoryStream();

        try
        {
            fill(copyBuffer);
            StreamUtils.copyTo(copyBuffer, target);
        }
        finally
        {
            copyBuffer.close();
            // The target reference is dropped after one run, so execute is meant to be called
            // once.
            target = null;
        }
    }

}
