/*
 * Backs a stream with a file that FileUtils2 creates under the given name, and forwards every
 * read, write, seek and length call to it. Disposal and close leave the file open. It is closed
 * and removed only when the object is finalized.
 */
package com.aspose.imaging.internal.streams3;

import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.Stream;

import java.io.File;

public class TempFileStream extends Stream
{
    private final FileStream file;

    public TempFileStream(String fileName)
    {
        this.file = FileUtils2.create(fileName);
    }
    
    public String getName()
    {
    	return this.file.getName();
    }

    @Override
    public boolean canRead()
    {
        return this.file.canRead();
    }

    @Override
    public boolean canSeek()
    {
        return this.file.canSeek();
    }

    @Override
    public boolean canWrite()
    {
        return this.file.canWrite();
    }

    @Override
    public long getLength()
    {
        return this.file.getLength();
    }

    @Override
    public long getPosition()
    {
        return this.file.getPosition();
    }

    @Override
    public void setPosition(long value)
    {
        this.file.setPosition(value);
    }

    @Override
    public void flush()
    {
        this.file.flush();
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        return this.file.read(buffer, offset, count);
    }

    @Override
    public long seek(long offset, int origin)
    {
        return this.file.seek(offset, origin);
    }

    @Override
    public void setLength(long value)
    {
        this.file.setLength(value);
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        this.file.write(buffer, offset, count);
    }

    /**
     * Empty, like the overload below, so the file stays open through disposal; only finalize
     * closes it.
     */
    @Override
    public void dispose()
    {
    }

    @Override
    protected void dispose(boolean disposing)
    {
    }
    
    @Override
    public void close()
    {
    	// We do not use close methods from the base class
    }

    @Override
    protected void finalize() throws Throwable
    {
        // The file is closed and removed before the superclass finalizer runs.
        deleteFile();
        super.finalize();
    }

    private void deleteFile()
    {
        this.file.close();
        // The name is read after the stream is closed, to locate the file for deletion.
        File tempFile = new File(this.file.getName());

        // delete returns false on failure, and deleteOnExit then schedules another attempt when
        // the JVM shuts down.
        if (!tempFile.delete())
            tempFile.deleteOnExit();
    }
}
