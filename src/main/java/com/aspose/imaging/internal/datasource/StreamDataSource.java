/*
 * Adapts a Stream to the DataSource calls, mapping each onto the stream's read, seek, position and
 * length. While a delegate is attached, everything except hasData and getLength goes to it
 * instead.
 */
package com.aspose.imaging.internal.datasource;

import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.system.io.Stream;

import java.util.Arrays;

public class StreamDataSource extends  DataSource
{
    private final Stream stream;

    public StreamDataSource(Stream stream)
    {
        this.stream = stream;
    }

    @Override
	public boolean hasData()
    {
        return stream!= null;
    }

    @Override
	public int readBlocks(byte[][] outputBuffer, long blockSize, long blockCount)
    {
        if (delegate != null)
            return delegate.readBlocks(outputBuffer, blockSize, blockCount);

        // The request is not clipped to what the stream holds: blockSize 512 and blockCount 2 size
        // the buffer to 1024 bytes.
        long byteCount = blockSize * blockCount;
        if (outputBuffer[0] == null)
            outputBuffer[0] = new byte[(int)byteCount];
        else
            outputBuffer[0] = Arrays.copyOf(outputBuffer[0],(int)byteCount);

        stream.read(outputBuffer[0], 0, (int)byteCount);
        return (int) byteCount;
    }

    @Override
	public int seek(long offset, long origin)
    {
        if (delegate != null)
            return delegate.seek(offset, origin);

        // The origin is narrowed to int, and the stream's return value is truncated to int.
        return (int)stream.seek(offset, (int)origin);
    }

    @Override
	public long getPosition()
    {
        if (delegate != null)
            return delegate.getPosition();

        return stream.getPosition();
    }

    @Override
	public long getLength()
    {
        return stream.getLength();
    }

    @Override
	public int readByte()
    {
        if (delegate != null)
            return delegate.readByte();

        return stream.readByte();
    }

    @Override
	public String readString(String[] output, int length, Stream stream)
    {
        if (delegate != null)
            return delegate.readString(output, length, stream);

        AsciiEncoding2 ae = AsciiEncoding2.getInstance();
        // Allocates the maximum encoded size for length characters but reads and decodes only the
        // first length bytes, so the position stays at the end of the decoded text.
        byte[] buff = new byte[ae.getMaxByteCount(length)];

        // this.stream is read, not the stream parameter that shadows the field's name. Unlike the
        // memory source, exactly length bytes are taken with no newline handling.
        this.stream.read(buff, 0, length);

        output[0] = ae.getString(buff, 0, length);
        return output[0];
    }

    @Override
	public boolean isEof()
    {
        if (delegate != null)
            return delegate.isEof();

        // Calls the stream twice, so end of data means position has reached length.
        return stream.getPosition() >= stream.getLength();
    }
}
