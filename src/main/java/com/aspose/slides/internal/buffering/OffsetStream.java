package com.aspose.slides.internal.buffering;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.io.Stream2;

/**
 * Presents a stream whose position 0 is the base stream's position at construction. Disposes the
 * base stream only if it owns it.
 */
public class OffsetStream extends Disposable
{
	private final Stream2 baseStream;
	private final boolean ownsStream;
	private final long origin;

	public OffsetStream(Stream2 stream)
	{
		this(stream, false);
	}

	public OffsetStream(Stream2 stream, boolean dispose)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		baseStream = stream;
		ownsStream = dispose;
		origin = baseStream.getPosition();
	}

	public long getPosition()
	{
		throwIfDisposed();
		// For example, with an origin of 10 and a base position of 25, this returns 15.
		return baseStream.getPosition() - origin;
	}

	public void setPosition(long value)
	{
		throwIfDisposed();
		baseStream.setPosition(value + origin);
	}

	public Stream2 getBaseStream()
	{
		throwIfDisposed();
		return baseStream;
	}

	public long getLength()
	{
		throwIfDisposed();
		return baseStream.getLength() - origin;
	}

	public void setLength(long value)
	{
		throwIfDisposed();
		baseStream.setLength(value + origin);
	}

	public void writeAll(byte[] value)
	{
		throwIfDisposed();
		if (value == null)
		{
			throw new ArgumentNullException("bytes");
		}

		// Reads and writes use the base position directly, with no check against the origin.
		baseStream.write(value, 0, value.length);
	}

	public void writeSingleByte(byte value)
	{
		throwIfDisposed();
		baseStream.writeByte(value);
	}

	public int readAll(byte[] value)
	{
		throwIfDisposed();
		if (value == null)
		{
			throw new ArgumentNullException("bytes");
		}

		return baseStream.read(value, 0, value.length);
	}

	public int readRange(byte[] value, int offset, int length)
	{
		throwIfDisposed();
		return baseStream.read(value, offset, length);
	}

	public int readSingleByte()
	{
		throwIfDisposed();
		return baseStream.readByte();
	}

	/// <summary>
	/// Sets the position within the current stream.
	/// </summary>
	/// <param name="offset">
	/// A byte offset relative to the <paramref name="seekOrigin" /> parameter.
	/// </param>
	/// <param name="seekOrigin">
	/// A seek origin value indicating the
	/// reference point used to obtain the new position.
	/// </param>
	/// <returns>The new position within the current stream.</returns>
	public long seekWithOrigin(long offset, int seekOrigin)
	{
		throwIfDisposed();
		// Seeks from the beginning are shifted by the origin
		if (seekOrigin == 0)
		{
			baseStream.seek(offset + origin, seekOrigin);
		}
		else
		{
			baseStream.seek(offset, seekOrigin);
		}

		// Get position relative to the origin
		return getPosition();
	}

	/// <summary>
	/// Moves stream position to the beginning.
	/// </summary>
	public void rewind()
	{
		throwIfDisposed();
		baseStream.seek(origin, 0);
	}

	public void writeRange(byte[] buffer, int offset, int count)
	{
		throwIfDisposed();
		baseStream.write(buffer, offset, count);
	}

	protected void onAfterClose()
	{
	}

	protected void onBeforeClose()
	{
	}

	@Override
	protected void releaseManaged()
	{
		try
		{
			// The try block lets base cleanup run even if disposing the base stream throws.
			closeBaseStream();
		}
		finally
		{
			super.releaseManaged();
		}
	}

	private void closeBaseStream()
	{
		if (ownsStream)
		{
			onBeforeClose();
			try
			{
				baseStream.dispose();
			}
			finally
			{
				// Runs even if disposing the base stream throws.
				onAfterClose();
			}
		}
	}
}
