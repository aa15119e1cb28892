/*
 * An in-memory seekable stream that stores its bytes in 64 KiB chunks instead of one growing
 * array. Only the current chunk is kept unpacked. Moving the position into another chunk stores
 * the current one back in the list, compressed when cacheChunks is set, and then loads or
 * allocates the target. length tracks the highest byte written, while position can be set
 * anywhere. Reads copy out of the chunks, and toByteArray collects everything from position zero.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.coreexceptions.StreamReadException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.compression.BlockStreamWriter;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

public class ChunkedMemoryStream extends Stream
{
	/**
	 * When true, every chunk other than the current one is kept compressed in the list.
	 */
	private final boolean cacheChunks;
	private long length;
	private static final int chunkSize = 65536;
	private final List<byte[]> chunks;
	private byte[] currentChunk;
	/**
	 * -1 means no chunk has been loaded yet, so the first access always loads one.
	 */
	private int currentChunkIndex = -1;
	private long position;
	private final byte[] singleByteBuffer = new byte[1];

	public ChunkedMemoryStream()
	{
		this(null, false);
	}

	public ChunkedMemoryStream(byte[] source)
	{
		this(source, false);
	}

	public ChunkedMemoryStream(boolean cacheChunks)
	{
		this(null, cacheChunks);
	}

	public ChunkedMemoryStream(byte[] source, boolean cacheChunks)
	{
		chunks = new List<byte[]>(100);
		if (source != null)
		{
			write(source, 0, source.length);
		}

		position = 0;
		this.cacheChunks = cacheChunks;
	}

	private byte[] getCurrentChunk()
	{
		// Example: position 70000 falls in chunk 1 at offset 4464, since chunk 0 holds the first
		// 65536 bytes.
		int positionChunkIndex = (int) (position / (long) chunkSize);
		while (chunks.size() <= positionChunkIndex)
		{
			// Adds empty slots up to the chunk at the current position.
			chunks.addItem(null);
		}

		if (currentChunkIndex != positionChunkIndex)
		{
			if (cacheChunks)
			{
				if (currentChunk != null)
				{
					// The chunk being left is compressed back into its slot before the new one is
					// loaded; a slot still null is served as a fresh zeroed array.
					chunks.set(currentChunkIndex, BlockStreamWriter.compress(currentChunk));
				}

				if (chunks.get(positionChunkIndex) == null)
				{
					currentChunk = new byte[chunkSize];
				}
				else
				{
					currentChunk = BlockStreamWriter.decompress(chunks.get(positionChunkIndex));
				}
			}
			else
			{
				if (currentChunk != null)
				{
					chunks.set_Item(currentChunkIndex, currentChunk);
				}

				if (chunks.get_Item(positionChunkIndex) == null)
				{
					currentChunk = new byte[chunkSize];
				}
				else
				{
					currentChunk = chunks.get_Item(positionChunkIndex);
				}
			}

			currentChunkIndex = positionChunkIndex;
		}

		return currentChunk;
	}

	private int getChunkOffset()
	{
		return (int) (position % (long) chunkSize);
	}

	@Override
	public boolean canRead()
	{
		return true;
	}

	@Override
	public boolean canSeek()
	{
		return true;
	}

	@Override
	public boolean canWrite()
	{
		return true;
	}

	@Override
	public long getLength()
	{
		return length;
	}

	@Override
	public final long getPosition()
	{
		return position;
	}

	@Override
	public final void setPosition(long value)
	{
		position = value;
	}

	// offset is taken as the stream position to read from; data is copied to the start of buffer
	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		int retVal = 0;
		position = offset;
		// When position is at or past length this is zero; the loop still runs once with an
		// empty copy.
		int remaining = Math.max(0, Math.min(count, (int) (length - position)));

		int copy;
		do
		{
			// Each pass copies up to the end of the current chunk, so a read that crosses a chunk
			// boundary takes two or more passes.
			copy = Math.min(remaining, chunkSize - getChunkOffset());
			System.arraycopy(getCurrentChunk(), getChunkOffset(), buffer, retVal, copy);
			remaining -= copy;
			retVal += copy;
			position += copy;
		}
		while (remaining > 0);

		return retVal;
	}

	@Override
	public long seek(long offset, int origin)
	{
		// Only origin 0 (absolute) and origin 1 (relative to the current position) are handled;
		// any other origin throws.
		switch (origin)
		{
			case 0:
				position = offset;
				break;
			case 1:
				position += offset;
				break;
			default:
				throw new NotSupportedException();
		}
		return position;
	}

	@Override
	public void setLength(long value)
	{
		// Only the recorded length changes; chunk storage is left as it is.
		length = value;
	}

	@Override
	public final void write(byte[] buffer, int offset, int count)
	{
		int remaining = count;
		int current = offset;

		int copy;
		do
		{
			// Example: writing 100 bytes at position 65500 copies 36 bytes into chunk 0, then 64
			// into chunk 1.
			copy = Math.min(remaining, chunkSize - getChunkOffset());
			// length grows before the copy and never shrinks here.
			length = Math.max(length, position + copy);
			System.arraycopy(buffer, current, getCurrentChunk(), getChunkOffset(), copy);
			remaining -= copy;
			current += copy;
			position += copy;
		}
		while (remaining > 0);
	}

	@Override
	public int readByte()
	{
		int retVal;
		// At or past the end this returns -1; otherwise the byte comes through readByteAt and is
		// masked to 0..255.
		if (position >= length)
		{
			retVal = -1;
		}
		else
		{
			retVal = readByteAt((int) position) & 0xff;
		}

		return retVal;
	}

	@Override
	public void writeByte(byte value)
	{
		length = Math.max(length, position + 1);
		getCurrentChunk()[getChunkOffset()] = value;
		position += 1;
	}

	@Override
	public void flush()
	{
	}

	public byte readByteAt(int offset)
	{
		// read moves position to offset and leaves it one past it; reading no byte means offset is
		// at or past the end.
		if (read(singleByteBuffer, offset, 1) != 1)
		{
			throw new StreamReadException("Can not read one byte from stream! Offset : " + offset);
		}
		return singleByteBuffer[0];
	}

	public byte[] toByteArray()
	{
		// position is saved and restored so the copy leaves an ongoing read or write where it was;
		// length must fit in an int.
		long save = position;
		position = 0;
		byte[] ms = new byte[(int) length];
		read(ms, 0, (int) length);
		position = save;
		return ms;
	}
}
