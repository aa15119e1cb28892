package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.codecerrors.CodecBaseException;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

/// <summary>
/// Defines the <see cref="SubStream" />
/// </summary>
public class SubStream extends DisposableBase {

	/// <summary>
	/// Defines the BUFFER_SIZE
	/// </summary>
	public static final int BUFFER_SIZE = 1024 * 4;

	/// <summary>
	/// Defines the stream
	/// </summary>
	private final Stream stream;

	/// <summary>
	/// Defines the ownsStream
	/// </summary>
	private final boolean ownsStream;

	/// <summary>
	/// Defines the startPosition
	/// </summary>
	private final long startPosition;

	/// <summary>
	/// Initializes a new instance of the <see cref="SubStream" /> class.
	/// </summary>
	/// <param name="baseStream">The baseStream<see cref="Stream" /></param>
	public SubStream(Stream baseStream) {
		this(baseStream, false);
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="SubStream" /> class.
	/// </summary>
	/// <param name="baseStream">The baseStream<see cref="Stream" /></param>
	/// <param name="ownsStream">The ownsStream<see cref="boolean" /></param>
	public SubStream(Stream baseStream, boolean ownsStream) {
		super();
		if (baseStream == null) {
			throw new ArgumentNullException("stream");
		}
		this.stream = baseStream;
		this.ownsStream = ownsStream;
		// All positions and lengths are relative to the base stream's position at construction;
		// later moves of the base stream shift this view.
		this.startPosition = this.stream.getPosition();
	}

	/// <summary>
	/// The getPosition
	/// </summary>
	/// <returns>The <see cref="long" /></returns>
	public long getPosition() {
		disposeCheck();
		// Can be negative if the base stream has been moved before startPosition.
		return this.stream.getPosition() - this.startPosition;
	}

	public void setPosition(long value) {
		disposeCheck();
		// Converts a relative position back to an absolute one; 0 maps to startPosition.
		this.stream.setPosition(value + this.startPosition);
	}

	public Stream getBaseStream() {
		disposeCheck();
		return this.stream;
	}

	public boolean isOwnsStream() {
		disposeCheck();
		return this.ownsStream;
	}

	public long getLength() {
		disposeCheck();
		// Length is the base length minus the start offset, so the view extends to the base
		// stream's end.
		return this.stream.getLength() - this.startPosition;
	}

	public void setLength(long value) {
		disposeCheck();
		this.stream.setLength(value + this.startPosition);
	}

	public boolean canRead() {
		disposeCheck();
		return this.stream.canRead();
	}

	public boolean canSeek() {
		disposeCheck();
		return this.stream.canSeek();
	}

	public boolean canWrite() {
		disposeCheck();
		return this.stream.canWrite();
	}

	/// <summary>
	/// The unwrap
	/// </summary>
	/// <param name="stream">The stream<see cref="SubStream" /></param>
	/// <returns>The <see cref="Stream" /></returns>
	public static Stream unwrap(SubStream stream) {
		// Reads the field directly with no dispose check, and returns null for a null argument.
		Stream result = null;
		if (stream != null) {
			result = stream.stream;
		}
		return result;
	}

	/// <summary>
	/// The flush
	/// </summary>
	public void flush() {
		disposeCheck();
		this.stream.flush();
	}

	/// <summary>
	/// The write
	/// </summary>
	/// <param name="bytes">The bytes<see cref="byte[]" /></param>
	public void write(byte[] bytes) {
		disposeCheck();
		if (bytes == null) {
			throw new ArgumentNullException("bytes");
		}

		this.stream.write(bytes, 0, bytes.length);
	}

	/// <summary>
	/// The writeByte
	/// </summary>
	/// <param name="value">The value<see cref="byte" /></param>
	public void writeByte(byte value) {
		disposeCheck();
		this.stream.writeByte(value);
	}

	/// <summary>
	/// The read
	/// </summary>
	/// <param name="bytes">The bytes<see cref="byte[]" /></param>
	/// <returns>The <see cref="int" /></returns>
	public int read(byte[] bytes) {
		disposeCheck();
		if (bytes == null) {
			throw new ArgumentNullException("bytes");
		}

		return this.stream.read(bytes, 0, bytes.length);
	}

	/// <summary>
	/// The toArray
	/// </summary>
	/// <returns>The <see cref="byte[]" /></returns>
	public byte[] toArray() {
		disposeCheck();
		long length = this.getLength();
		if (length == 0) {
			return new byte[0];
		}
		return this.readBytes(0, length);
	}

	/// <summary>
	/// The Shift
	/// </summary>
	/// <param name="shift">The shift<see cref="long" /></param>
	public void shift(long shift) {
		// Shift needs the position strictly inside the data; at the end, or in an empty stream, it
		// throws.
		if (this.getPosition() >= this.getLength() || this.getPosition() < 0) {
			throw new IllegalStateException(
					"FrameworkException: Cannot perform shift as position is out of stream bounds.");
		}

		if (shift != 0) {
			long len = this.getLength();

			if (shift > 0) {
				// A forward shift grows the stream first so the shifted data has room.
				this.setLength(len + shift);
			}

			// a backward shift must not move data before the stream beginning
			if ((this.getPosition() + shift) < 0) {
				throw new ArgumentOutOfRangeException("shift",
						"The backward shift causes data to pass stream beginning. Cannot proceed.");
			}

			byte[] buffer = new byte[BUFFER_SIZE];
			long initialPos = this.getPosition();
			long pos = initialPos;
			long readPos = pos;
			long writePos;
			// First chunk size, at most BUFFER_SIZE and no more than the bytes left after the
			// position.
			int sz = (int) MathUtils.min(buffer.length, len - pos);

			// a forward shift moves the data starting from the end
			if (shift > 0) {
				// Forward shifts copy chunks from the end back toward the position so unread data
				// is never overwritten; for example len 10000, pos 0 gives chunks at 5904, 1808,
				// then 0.
				pos = len - sz;
				readPos = pos;
			}

			while (sz > 0) {
				writePos = readPos + shift;
				this.setPosition(readPos);

				if (this.stream.read(buffer, 0, sz) != sz) {
					throw new IllegalStateException(
							"FrameworkException: Shift error occured. Cannot proceed. The data may be corrupted.");
				}

				this.setPosition(writePos);

				this.stream.write(buffer, 0, sz);

				// Backward shifts copy front to back, which is safe because each write lands
				// before the read point.
				if (shift < 0) {
					pos += sz;
					sz = (int) MathUtils.min(buffer.length, len - pos);
					readPos = pos;
				} else {
					sz = (int) MathUtils.min(buffer.length, pos - initialPos);
					pos -= sz;
					readPos = pos;
				}
			}

			if (shift < 0) {
				// A backward shift trims the tail by |shift| bytes, left behind by the move.
				this.setLength(this.getLength() + shift);
			}
		}
	}

	/// <summary>
	/// The ReadBytes
	/// </summary>
	/// <param name="start">The start<see cref="long" /></param>
	/// <param name="count">The count<see cref="long" /></param>
	/// <returns>The <see cref="byte[]" /></returns>
	public byte[] readBytes(long start, long count) {
		disposeCheck();
		// start must be within [0, length), so reading even zero bytes from an empty stream
		// throws.
		if (!(start < this.getLength() && start >= 0)) {
			throw new ArgumentOutOfRangeException("position", "The starting position is out of stream bounds.");
		}

		if (count > this.getLength()) {
			throw new ArgumentOutOfRangeException("bytesCount", "The stream does not contain so many bytes.");
		}

		// The count > 0 guard lets a zero-length read at any valid start pass.
		if ((count + start) > this.getLength() && count > 0) {
			throw new ArgumentException("Reading so many bytes will cause passing the stream end.");
		}

		if (this.stream.canSeek()) {
			this.setPosition(start);
		} else {
			// Without seeking, the read must begin exactly at the current relative position.
			if (this.getPosition() != start) {
				throw new IllegalStateException(
						"Cannot seek to the desired position. The stream does not support seeking.");
			}
		}

		long bytesCount = count;
		// The cast to int limits a single read to int range; larger counts fail.
		byte[] result = new byte[(int) bytesCount];
		long pos = 0;
		int cnt;
		byte[] buf = new byte[BUFFER_SIZE];

		while (bytesCount > 0) {
			cnt = (int) MathUtils.min(buf.length, bytesCount);

			// A short read throws instead of retrying, so the underlying stream must return
			// complete chunks.
			if (this.stream.read(buf, 0, cnt) != cnt) {
				throw new IllegalStateException(StringUtils2.concat(new String[] {
						"Copy operation cannot complete. Cannot read ", IntFormatter.toString(cnt), " bytes." }));
			}

			System.arraycopy(buf, 0, result, (int) pos, cnt);
			pos += cnt;
			bytesCount -= cnt;
		}

		return result;
	}

	/// <summary>
	/// The read
	/// </summary>
	/// <param name="bytes">The bytes<see cref="byte[]" /></param>
	/// <param name="index">The index<see cref="int" /></param>
	/// <param name="count">The count<see cref="int" /></param>
	/// <returns>The <see cref="int" /></returns>
	public int read(byte[] bytes, int index, int count) {
		disposeCheck();
		return this.stream.read(bytes, index, count);
	}

	/// <summary>
	/// The readByte
	/// </summary>
	/// <returns>The <see cref="int" /></returns>
	public int readByte() {
		disposeCheck();
		return this.stream.readByte();
	}

	/// <summary>
	/// The seek
	/// </summary>
	/// <param name="offset">The offset<see cref="long" /></param>
	/// <param name="origin">The origin<see cref="int" /></param>
	/// <returns>The <see cref="long" /></returns>
	public long seek(long offset, int origin) {
		disposeCheck();
		if (origin == SeekOrigin.Begin) {
			// Only Begin is rebased onto startPosition; Current and End offsets go to the base
			// stream unchanged.
			this.stream.seek(offset + this.startPosition, origin);
		} else {
			this.stream.seek(offset, origin);
		}
		// The returned value is relative to startPosition.
		return this.getPosition();
	}

	/// <summary>
	/// The rewind
	/// </summary>
	public void rewind() {
		disposeCheck();
		this.stream.seek(this.startPosition, SeekOrigin.Begin);
	}

	/// <summary>
	/// The write
	/// </summary>
	/// <param name="array">The array<see cref="byte[]" /></param>
	/// <param name="offset">The offset<see cref="int" /></param>
	/// <param name="count">The count<see cref="int" /></param>
	public void write(byte[] array, int offset, int count) {
		disposeCheck();
		this.stream.write(array, offset, count);
	}

	/// <summary>
	/// The copyTo
	/// </summary>
	/// <param name="destinationStream">The destinationStream<see cref="Stream" /></param>
	public void copyTo(Stream destinationStream) {
		copyTo(destinationStream, BUFFER_SIZE, getLength());
	}

	/// <summary>
	/// The copyTo
	/// </summary>
	/// <param name="destinationStream">The destinationStream<see cref="Stream" /></param>
	/// <param name="bufferSize">The bufferSize<see cref="int" /></param>
	void copyTo(Stream destinationStream, int bufferSize) {
		copyTo(destinationStream, bufferSize, getLength());
	}

	/// <summary>
	/// The copyTo
	/// </summary>
	/// <param name="destinationStream">The destinationStream<see cref="Stream" /></param>
	/// <param name="bufferSize">The bufferSize<see cref="int" /></param>
	/// <param name="count">The count<see cref="long" /></param>
	public void copyTo(Stream destinationStream, int bufferSize, long count) {
		disposeCheck();
		if (destinationStream == null) {
			throw new ArgumentNullException("destinationStream");
		}

		// Reading and writing the same stream would interleave positions and corrupt the copy.
		if (destinationStream == this.stream) {
			// writing into the same stream may mangle the data
			throw new IllegalStateException("Saving to the same stream is not allowed.");
		}

		if (bufferSize <= 0) {
			throw new ArgumentOutOfRangeException("bufferSize", "The buffer must be positive.");
		}

		this.beforeCopy(destinationStream);

		long length = count;

		// The buffer is no larger than count; with count 0 it is empty, and the loop is skipped.
		byte[] buffer = new byte[(int) MathUtils.min(bufferSize, length)];

		int read;
		// Stops at count bytes or at the first zero-length read, so a short source ends the copy
		// silently.
		while ((length > 0) && ((read = this.stream.read(buffer, 0, (int) MathUtils.min(buffer.length, length))) > 0)) {
			destinationStream.write(buffer, 0, read);
			length -= read;
		}
	}

	/// <summary>
	/// The saveTo
	/// </summary>
	/// <param name="destinationFile">The destinationFile<see cref="String" /></param>
	public void saveTo(String destinationFile) {
		saveTo(destinationFile, BUFFER_SIZE, getLength());
	}

	/// <summary>
	/// The saveTo
	/// </summary>
	/// <param name="destinationFile">The destinationFile<see cref="String" /></param>
	/// <param name="bufferSize">The bufferSize<see cref="int" /></param>
	public void saveTo(String destinationFile, int bufferSize) {
		saveTo(destinationFile, bufferSize, getLength());
	}

	/// <summary>
	/// The saveTo
	/// </summary>
	/// <param name="destinationFile">The destinationFile<see cref="String" /></param>
	/// <param name="bufferSize">The bufferSize<see cref="int" /></param>
	/// <param name="count">The count<see cref="long" /></param>
	public void saveTo(String destinationFile, int bufferSize, long count) {
		disposeCheck();
		if (destinationFile == null) {
			throw new ArgumentNullException("filePath");
		}

		// The position is set to the start of this view, which is startPosition on the base stream.
		this.setPosition(0);
		FileStream dst = FileUtils2.create(destinationFile);

		try {
			this.copyTo(dst, bufferSize, count);
		} finally {
			if (dst != null) {
				// The file stream is disposed even if the copy fails.
				dst.dispose();
			}
		}
	}

	/// <summary>
	/// The copyRemainingTo
	/// </summary>
	/// <param name="destinationStream">The destinationStream<see cref="SubStream" /></param>
	public void copyRemainingTo(SubStream destinationStream) {
		// Copies the bytes from the current position to the end of this view.
		long position = getPosition();
		long remaining = getLength() - position;
		if (remaining > 0) {
			destinationStream.write(this.readBytes(position, remaining));
		}
	}

	/// <summary>
	/// The copyTo
	/// </summary>
	/// <param name="destinationStream">The destinationStream<see cref="SubStream" /></param>
	/// <param name="count">The count<see cref="long" /></param>
	public void copyTo(SubStream destinationStream, long count) {
		// Buffers the whole view in memory and copies count bytes from its start; a count beyond
		// the length throws.
		MemoryStream source = new MemoryStream(this.toArray());

		try {
			int cnt;
			long size = count;
			byte[] buf = new byte[BUFFER_SIZE];

			while (size > 0) {
				cnt = (int) MathUtils.min(buf.length, size);

				if (source.read(buf, 0, cnt) != cnt) {
					throw new CodecBaseException(StringUtils2.concat(new String[] {
							"Copy operation cannot complete. Cannot read ", IntFormatter.toString(cnt), " bytes." }));
				}

				size -= cnt;
				destinationStream.write(buf, 0, cnt);
			}
		} finally {
			if (source != null) {
				source.dispose();
			}
		}
	}

	/// <summary>
	/// The afterDispose
	/// </summary>
	protected void afterDispose() {
	}

	/// <summary>
	/// The beforeDispose
	/// </summary>
	protected void beforeDispose() {
	}

	/// <summary>
	/// The beforeCopy
	/// </summary>
	/// <param name="destinationStream">The destinationStream<see cref="Stream" /></param>
	public void beforeCopy(Stream destinationStream) {
	}

	/// <summary>
	/// The disposeManaged
	/// </summary>
	@Override
	protected void disposeManaged() {
		// The base dispose still runs if disposing the stream throws.
		try {
			this.disposeStream();
		} finally {
			super.disposeManaged();
		}
	}

	/// <summary>
	/// The disposeStream
	/// </summary>
	private void disposeStream() {
		// The base stream is disposed only when it is owned; the beforeDispose and afterDispose
		// hooks wrap that call.
		if (this.ownsStream) {
			this.beforeDispose();
			try {
				this.stream.dispose();
			} finally {
				this.afterDispose();
			}
		}
	}
}
