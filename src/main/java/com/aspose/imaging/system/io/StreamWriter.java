/*
 * Collects text as chars, turns it into bytes with an AsciiEncoding2 and writes those bytes to a
 * Stream, which is either passed in or a FileStream opened from a path. Chars collect in
 * charBuffer; when it fills, or on flush, encodeCharBuffer encodes them into byteBuffer and
 * flushBytes writes them out, putting the encoding's preamble first at most once. With autoFlush
 * on, each write overload here ends by calling flush. Close disposes the writer: it flushes,
 * closes the base stream and drops the buffers, and later writes or flushes throw
 * ObjectDisposedException.
 */
package com.aspose.imaging.system.io;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.ObjectDisposedException;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.file.StreamWriterState;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute
public class StreamWriter extends StreamWriterState
{
	private AsciiEncoding2 encoding;
	private Stream baseStream;
	private static final int DEFAULT_BUFFER_SIZE = 1024;
	private static final int DEFAULT_FILE_BUFFER_SIZE = 4096;
	private static final int MIN_BUFFER_SIZE = 256;
	/**
	 * Sized by getMaxByteCount of the char buffer length, so one full charBuffer always fits once
	 * encoded, because encodeCharBuffer empties this buffer before encoding.
	 */
	private byte[] byteBuffer;
	private char[] charBuffer;
	private int byteCount;
	private int charCount;
	private boolean autoFlush;
	private boolean disposed;
	/**
	 * Becomes true after the preamble is written, or at construction when a seekable stream is
	 * already past position 0, so text added after existing content gets no preamble.
	 */
	private boolean preambleWritten;

	/**
	 * The requested size of 1 is raised to MIN_BUFFER_SIZE (256) by initialize.
	 */
	public static StreamWriter Null = new StreamWriter(Stream.Null, AsciiEncoding2.getDefault(), 1);
	private static final boolean debugMode = false;

	public StreamWriter(Stream stream)
	{
		this(stream, AsciiEncoding2.getDefault(), DEFAULT_BUFFER_SIZE);
	}

	public StreamWriter(Stream stream, AsciiEncoding2 encoding)
	{
		this(stream, encoding, DEFAULT_BUFFER_SIZE);
	}

	/**
	 * Needs baseStream assigned first, because it reads canSeek and getPosition. Small sizes are
	 * raised: for example, 100 becomes 256 chars.
	 */
	void initialize(AsciiEncoding2 encoding, int bufferSize)
	{
		this.encoding = encoding;
		this.byteCount = 0;
		this.charCount = 0;
		bufferSize = Math.max(bufferSize, MIN_BUFFER_SIZE);
		this.charBuffer = new char[bufferSize];
		this.byteBuffer = new byte[encoding.getMaxByteCount(bufferSize)];
		if (this.baseStream.canSeek() && this.baseStream.getPosition() > 0)
		{
			this.preambleWritten = true;
		}
	}

	/**
	 * Rejects a null stream or encoding, a size of zero or less, and a stream that cannot be
	 * written.
	 */
	public StreamWriter(Stream stream, AsciiEncoding2 encoding, int bufferSize)
	{
		if (null == stream)
		{
			throw new ArgumentNullException("stream");
		}

		if (null == encoding)
		{
			throw new ArgumentNullException("encoding");
		}

		if (bufferSize <= 0)
		{
			throw new ArgumentOutOfRangeException("bufferSize");
		}

		if (!stream.canWrite())
		{
			throw new ArgumentException("Can not write to stream");
		}

		this.baseStream = stream;
		this.initialize(encoding, bufferSize);
	}

	public StreamWriter(String path)
	{
		this(path, false, AsciiEncoding2.getDefault(), DEFAULT_FILE_BUFFER_SIZE);
	}

	public StreamWriter(String path, boolean append)
	{
		this(path, append, AsciiEncoding2.getDefault(), DEFAULT_FILE_BUFFER_SIZE);
	}

	public StreamWriter(String path, boolean append, AsciiEncoding2 encoding)
	{
		this(path, append, encoding, DEFAULT_FILE_BUFFER_SIZE);
	}

	public StreamWriter(String path, boolean append, AsciiEncoding2 encoding, int bufferSize)
	{
		if (path == null)
		{
			throw new ArgumentNullException("path");
		}

		if (null == encoding)
		{
			throw new ArgumentNullException("encoding");
		}

		if (bufferSize <= 0)
		{
			throw new ArgumentOutOfRangeException("bufferSize");
		}

		// file mode: 6 appends, 2 creates or truncates
		int mode = append ? 6 : 2;
		// write access, shared for reading
		this.baseStream = new FileStream(path, mode, 2, 1);
		// Appending moves to the end, so a non-empty file puts the position above 0 and initialize
		// skips the preamble; otherwise the file is emptied and the preamble goes before the first
		// bytes.
		if (append)
		{
			this.baseStream.setPosition(this.baseStream.getLength());
		}
		else
		{
			this.baseStream.setLength(0);
		}

		this.initialize(encoding, bufferSize);
	}

	public boolean getAutoFlush()
	{
		return this.autoFlush;
	}

	/**
	 * Turning the option on flushes pending text at once, which throws if the writer is disposed.
	 */
	public void setAutoFlush(boolean value)
	{
		this.autoFlush = value;
		if (this.autoFlush)
		{
			this.flush();
		}
	}

	/** 
	 Gets the base Stream for this StreamWriter.

	 @return A Stream that contains the base stream for the current StreamWriter
	*/
	public Stream getBaseStream()
	{
		return this.baseStream;
	}

	@Override
	public AsciiEncoding2 getEncoding()
	{
		return this.encoding;
	}

	/**
	 * Flush and close failures are both caught so the stream is still closed; the first one is
	 * rethrown after the fields are cleared. With disposing false, or on a second call, only the
	 * references are cleared.
	 */
	@Override
	protected void dispose(boolean disposing)
	{
		RuntimeException error = null;
		if ((!this.disposed) && disposing && (this.baseStream != null))
		{
			try
			{
				this.flush();
			}
			catch (RuntimeException ex)
			{
				error = ex;
			}
			this.disposed = true;
			try
			{
				this.baseStream.close();
			}
			catch (RuntimeException exx)
			{
				if (error == null)
				{
					error = exx;
				}
			}
		}

		this.baseStream = null;
		this.byteBuffer = null;
		this.encoding = null;
		this.charBuffer = null;
		if (error != null)
		{
			throw error;
		}
	}

	/**
	 * The base stream is flushed only when encoding produced bytes.
	 */
	@Override
	public void flush()
	{
		this.ensureNotDisposed();
		this.encodeCharBuffer();
		if (this.byteCount > 0)
		{
			this.flushBytes();
			this.baseStream.flush();
		}
	}

	/**
	 * Writes the preamble, if the encoding has one, just before the first non-empty block of
	 * bytes.
	 */
	private void flushBytes()
	{
		if (!this.preambleWritten && (this.byteCount > 0))
		{
			byte[] preamble = this.encoding.getPreamble();
			if (preamble.length > 0)
			{
				this.baseStream.write(preamble, 0, preamble.length);
			}

			this.preambleWritten = true;
		}

		this.baseStream.write(this.byteBuffer, 0, this.byteCount);
		this.byteCount = 0;
	}

	/**
	 * Writing out pending bytes first keeps byteCount at 0, so encoding starts at the front of
	 * byteBuffer.
	 */
	private void encodeCharBuffer()
	{
		if (this.byteCount > 0)
		{
			this.flushBytes();
		}

		if (this.charCount > 0)
		{
			int count = this.encoding.getBytes(this.charBuffer, 0, this.charCount, this.byteBuffer, this.byteCount);
			this.byteCount += count;
			this.charCount = 0;
		}
	}

	@Override
	public void write(char[] buffer, int index, int count)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException("buffer");
		}

		if (index < 0)
		{
			throw new ArgumentOutOfRangeException("index", "< 0");
		}

		if (count < 0)
		{
			throw new ArgumentOutOfRangeException("count", "< 0");
		}

		// Comparing with length minus count avoids overflow in index plus count; for example,
		// length 10, index 8, count 3 gives 8 > 7 and throws.
		if (index > (buffer.length - count))
		{
			throw new ArgumentException("index + count > buffer.Length");
		}

		this.ensureNotDisposed();
		this.appendChars(buffer, index, count);
		if (this.autoFlush)
		{
			this.flush();
		}
	}

	/**
	 * Copies in chunks that fit the free space, encoding whenever the buffer is full. For example,
	 * with 256 slots, 200 used and 100 chars, 56 are copied, the buffer is encoded, then 44 are
	 * copied.
	 */
	private void appendChars(char[] chars, int offset, int count)
	{
		while (count > 0)
		{
			int available = this.charBuffer.length - this.charCount;
			if (available == 0)
			{
				this.encodeCharBuffer();
				available = this.charBuffer.length;
			}

			if (available > count)
			{
				available = count;
			}

			System.arraycopy(chars, offset, this.charBuffer, this.charCount, available);

			count -= available;
			offset += available;
			this.charCount += available;
		}
	}

	/**
	 * Works the same way as appendChars, but reads the chars from the string one at a time.
	 */
	private void appendString(String s)
	{
		int count = s.length();
		int pos = 0;
		while (count > 0)
		{
			int available = this.charBuffer.length - this.charCount;
			if (available == 0)
			{
				this.encodeCharBuffer();
				available = this.charBuffer.length;
			}

			if (available > count)
			{
				available = count;
			}

			for (int i = 0; i < available; i++)
			{
				this.charBuffer[i + this.charCount] = s.charAt(i + pos);
			}

			count -= available;
			pos += available;
			this.charCount += available;
		}
	}

	@Override
	public void write(char value)
	{
		this.ensureNotDisposed();
		// The buffer is encoded when full so the new char always has a slot.
		if (this.charCount >= this.charBuffer.length)
		{
			this.encodeCharBuffer();
		}

		this.charBuffer[this.charCount++] = value;
		if (this.autoFlush)
		{
			this.flush();
		}
	}

	@Override
	public void write(char[] buffer)
	{
		this.ensureNotDisposed();
		// A null array writes nothing, but auto-flush still runs.
		if (buffer != null)
		{
			this.appendChars(buffer, 0, buffer.length);
		}

		if (this.autoFlush)
		{
			this.flush();
		}
	}

	@Override
	public void write(String value)
	{
		this.ensureNotDisposed();
		// A null string writes nothing, but auto-flush still runs.
		if (value != null)
		{
			this.appendString(value);
		}

		if (this.autoFlush)
		{
			this.flush();
		}
	}

	@Override
	public void close()
	{
		this.dispose(true);
	}

	private void ensureNotDisposed()
	{
		if (this.disposed)
		{
			throw new ObjectDisposedException("StreamWriter");
		}
	}
}
