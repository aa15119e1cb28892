package com.aspose.slides;

import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Buffered byte reader over a stream.
 */
class BufferedStreamReader
{
	/**
	 * bufferStart is the stream offset of buffer[0]. position is an index into buffer;
	 * getPosition() adds the two.
	 */
	private byte[] buffer;
	private int bufferStart;
	private int bufferCount;
	private int length;
	private int position;
	private Stream2 source;
	private boolean leaveOpen;

	public BufferedStreamReader(Stream2 source, boolean leaveOpen)
	{
		this.source = source;
		this.leaveOpen = leaveOpen;
		if (this.source.canSeek())
		{
			this.length = (int) this.source.getLength();
			// Seekable streams buffer at most 65536 bytes at a time.
			this.bufferCount = MathHelper.min(this.length, 65536);
			// An impossible start offset makes the first seek(0) miss the window and read from the
			// source.
			this.bufferStart = Integer.MAX_VALUE;
		}
		else
		{
			this.bufferStart = 0;
			this.bufferCount = 0;
			this.length = 0;
		}

		// Non-seekable or empty streams start with a 1024-byte buffer.
		this.buffer = new byte[this.bufferCount > 0 ? this.bufferCount : 1024];

		if (this.length > 0)
		{
			seek(0);
		}
		else
		{
			this.bufferStart = 0;
			this.position = 0;
		}

		// The whole stream is already buffered, so the source can be closed now, unless leaveOpen
		// is set. An empty seekable stream is closed here too.
		if (this.bufferCount == this.length && this.source.canSeek())
		{
			this.closeSource();
		}
	}

	/*
	 * Copy constructor
	 */
	protected BufferedStreamReader(BufferedStreamReader source)
	{
		// The copy shares the buffer array and takes over the source. The original's source is
		// nulled so that only one reader closes it.
		this.buffer = source.buffer;
		this.bufferStart = source.bufferStart;
		this.bufferCount = source.bufferCount;
		this.length = source.length;
		this.position = source.position;
		this.source = source.source;
		source.source = null;
		this.leaveOpen = source.leaveOpen;
	}

	/**
	 * Closes source if it is not marked as leaved open
	 */
	protected final void closeSource()
	{
		if (!this.leaveOpen && this.source != null)
		{
			this.source.close();
			this.source = null;
		}
	}

	/**
	 * Read one byte from the buffer
	 * 
	 * @return byte from the buffer (0-255) or 65536 if there is nothing to read
	 */
	public int readByte()
	{
		if (this.position < this.bufferCount)
		{
			// Masking yields 0..255 instead of a signed byte.
			return this.buffer[this.position++] & 255;
		}
		else if (this.getPosition() < this.length)
		{
			this.seek(this.getPosition());
			return this.buffer[this.position++] & 255;
		}
		else if (this.source != null && !this.source.canSeek() && this.fillBuffer() > 0)
		{
			return this.buffer[this.position++] & 255;
		}
		else
		{
			// 65536 lies outside the byte range, so callers can tell end of data apart from any
			// byte value.
			return 1 << 16;
		}
	}

	/**
	 * Read next byte from the buffer without changing position pointer
	 * 
	 * @return byte from the buffer (0-255) or 65536 if there is nothing to read
	 */

	public final int skip()
	{
		// A peek: reads one byte, then restores the position.
		int position = this.getPosition();
		int value = this.readByte();
		this.seek(position);
		return value;
	}

	/**
	 * Gets the current buffer position pointer
	 * 
	 * @return Position pointer
	 */
	public final int getPosition()
	{
		return this.position + this.bufferStart;
	}

	/**
	 * Changes the buffer position pointer
	 * 
	 * @param offset
	 *            Buffer position pointer
	 */
	public final void seek(int offset)
	{
		// Non-seekable sources are read forward until the offset is buffered or the source runs
		// dry.
		if (offset >= this.length && this.source != null && !this.source.canSeek())
		{
			while (offset >= this.length && this.fillBuffer() > 0)
			{
			}
		}

		// offset == length is allowed; it is the end position.
		if (offset < 0 || offset > this.length)
		{
			throw new ArgumentOutOfRangeException(StringUtil.concatAll("buffer out of bounds access, position: ", IntegerHelper.toString(offset)));
		}

		if (offset >= this.bufferStart && offset < this.bufferStart + this.bufferCount)
		{
			this.position = offset - this.bufferStart;
		}
		else if (this.source != null && this.source.canSeek())
		{
			this.source.seek(offset, 0);
			this.bufferCount = this.source.read(this.buffer, 0, this.buffer.length);
			this.bufferStart = offset;
			this.position = 0;
		}
		else
		{
			// With no source left, the position is parked at the end, so readByte returns 65536.
			this.position = this.length - this.bufferStart;
		}
	}

	/**
	 * Read more bytes from the source
	 * 
	 * @return Quantity of bytes read
	 */
	private int fillBuffer()
	{
		// Non-seekable mode keeps everything in one growing buffer with bufferStart 0. A full
		// buffer doubles, for example from 1024 to 2048, and reads the same count again.
		int bytesToRead = this.buffer.length - this.bufferCount;
		if (bytesToRead == 0)
		{
			byte[] holder = new byte[this.bufferCount * 2];
			ArrayHolder.arrayCopy(ArrayHolder.wrap(this.buffer), ArrayHolder.wrap(holder), this.bufferCount);
			this.buffer = holder;
			bytesToRead = this.bufferCount;
		}
		int bytesRead;
		if ((bytesRead = this.source.read(this.buffer, this.bufferCount, bytesToRead)) > 0)
		{
			// For non-seekable sources, length counts only the bytes read so far.
			this.bufferCount = (this.length = this.bufferCount + bytesRead);
			return bytesRead;
		}
		return 0;
	}
}
