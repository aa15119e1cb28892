/*
 * Presents a window of a base stream that starts at the base position captured in the constructor,
 * and shifts every position by that offset. A length of zero or less makes the window open-ended,
 * reaching to the base stream's end, and only such a window may be resized. Reads are clipped to
 * the window end, while writes pass straight through unchecked.
 */
package com.aspose.imaging.internal.serialization3;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.system.io.Stream;

public class SubStream extends Stream
{
	private final Stream baseStream;
	private final long length;
	private final long offset;

	public SubStream(Stream stream, long length)
	{
		baseStream = stream;
		this.length = length;
		this.offset = stream.getPosition();
	}

	@Override
	public boolean canRead()
	{
		return baseStream.canRead();
	}

	@Override
	public boolean canSeek()
	{
		return baseStream.canSeek();
	}

	@Override
	public boolean canWrite()
	{
		return baseStream.canWrite();
	}

	@Override
	public long getLength()
	{
		// E.g. offset 100 on a 500-byte base with length 0 gives 400.
		return length <= 0L ? baseStream.getLength() - offset : length;
	}

	@Override
	public long getPosition()
	{
		return baseStream.getPosition() - offset;
	}

	@Override
	public void setPosition(long value)
	{
		baseStream.setPosition(value + offset);
	}

	@Override
	public void flush()
	{
		baseStream.flush();
	}

	@Override
	public long seek(long pos, int origin)
	{
		switch (origin)
		{
			case 0: // from the beginning
				this.setPosition(pos);
				break;
			case 1: // from the current position
				this.setPosition(getPosition() + pos);
				break;
			case 2: // from the end
				this.setPosition(getLength() + pos);
				break;
			default:
				throw new NotSupportedException();
		}

		return getPosition();
	}

	@Override
	public void setLength(long value)
	{
		if (this.length > 0L)
			throw new NotSupportedException("This operation is not supported in fixed size stream.");
		// The new length is relative to the window, so the offset is added back for the base
		// stream.
		baseStream.setLength(value + offset);
	}

	@Override
	public int read(byte[] buffer, int off, int count)
	{
		// Near the window end the count shrinks, so the read returns fewer bytes than requested.
		if (getPosition() + count > getLength())
			count = (int) (getLength() - getPosition());
		return this.baseStream.read(buffer, off, count);
	}

	@Override
	public void write(byte[] buffer, int off, int count)
	{
		this.baseStream.write(buffer, off, count);
	}

}
