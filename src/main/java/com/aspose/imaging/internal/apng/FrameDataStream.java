/*
 * Write-only stream that packs the bytes written to it into APNG frame-data chunks on a
 * DataStream. Bytes collect in one buffer behind a chunk type and a sequence number. When the
 * buffer fills or flush is called, the block is written as length, type, sequence number, data and
 * CRC, and the sequence number goes up by one. Position getters and setters translate between
 * offsets in the plain data and offsets in the underlying stream, skipping chunk overhead. The
 * caller reads the final sequence number afterwards to keep the numbering going.
 */
package com.aspose.imaging.internal.apng;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.bytes.ByteWriter;
import com.aspose.imaging.internal.compression.Crc32;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.pngformat.DataStream;
import com.aspose.imaging.internal.metadata.Stateful;
import com.aspose.imaging.system.io.Stream;

public class FrameDataStream extends Stream implements Stateful
{
	/**
	 * Snapshot used by saveState and restoreState; it holds its own copy of the buffer.
	 */
	private static class SavedState
	{
		private int bufferedCount;
		private long position;
		private boolean dirty;
		private byte[] buffer;
		private int sequenceNumber;

		public final int getBufferedCount()
		{
			return this.bufferedCount;
		}
		public final void setBufferedCount(int value)
		{
			this.bufferedCount = value;
		}

		public final long getPosition()
		{
			return this.position;
		}
		public final void setPosition(long value)
		{
			this.position = value;
		}

		public final boolean isDirty()
		{
			return this.dirty;
		}
		public final void setDirty(boolean value)
		{
			this.dirty = value;
		}

		public final byte[] getBuffer()
		{
			return this.buffer;
		}
		public final void setBuffer(byte[] value)
		{
			this.buffer = value;
		}

		public final int getSequenceNumber()
		{
			return this.sequenceNumber;
		}
		public final void setSequenceNumber(int value)
		{
			this.sequenceNumber = value;
		}
	}

	private static final int BLOCK_OVERHEAD = 16; // 4(length) + 4(id 'fdAT') + 4(sequence number) + 4(checksum)
	private static final int HEADER_SIZE = 12; // 4(length) + 4(id 'fdAT') + 4(sequence number)
	/**
	 * Largest chunk length written: 4 bytes of sequence number plus up to 32763 data bytes.
	 */
	private static final int MAX_PAYLOAD = 32767;
	/**
	 * One full chunk on disk: 32763 data bytes plus 16 overhead bytes = 32779.
	 */
	private static final int BLOCK_SIZE = MAX_PAYLOAD - 4 + BLOCK_OVERHEAD;
	private final DataStream dataStream;
	/**
	 * Underlying position when this stream was created; getPosition and setPosition measure from
	 * it.
	 */
	private final long basePosition;
	// chunk id followed by up to MAX_PAYLOAD bytes of chunk data
	private final byte[] buffer = new byte[MAX_PAYLOAD + 4];
	private long maxPosition;
	private boolean dirty;
	/**
	 * Bytes held in buffer, header included; 0 means no chunk has been started, and writeBlockData
	 * then writes a fresh header.
	 */
	private int bufferedCount = 0;
	private int sequenceNumber;

	public FrameDataStream(DataStream dataStream, int sequenceNumber)
	{
		this.dataStream = dataStream;
		this.sequenceNumber = sequenceNumber;
		this.basePosition = dataStream.getPosition();
		this.maxPosition = 0;
		this.dirty = false;
	}

	public final int getSequenceNumber()
	{
		return this.sequenceNumber;
	}

	@Override
	public boolean canRead()
	{
		return this.dataStream.canRead();
	}

	@Override
	public boolean canSeek()
	{
		return this.dataStream.canSeek();
	}

	@Override
	public boolean canWrite()
	{
		return this.dataStream.canWrite();
	}

	@Override
	public long getLength()
	{
		// Length of the whole underlying stream, not of the frame data alone.
		return this.dataStream.getLength();
	}

	@Override
	public long getPosition()
	{
		// maps the underlying stream position to a position within the frame data, excluding chunk overhead
		long rawPosition = this.dataStream.getPosition() + this.bufferedCount + (this.bufferedCount > 0 ? 4 : 0) - this.basePosition;
		// Subtracts the overhead of every full chunk, and the header of a partly written chunk.
		// Example: raw 32779 + 20 gives 32799 - 16 - 12 = 32771.
		long result = rawPosition - (rawPosition / BLOCK_SIZE) * BLOCK_OVERHEAD;
		if (rawPosition % BLOCK_SIZE > 0)
		{
			result -= HEADER_SIZE;
		}

		return result;
	}

	@Override
	public void setPosition(long value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException("value");
		}

		// Each full chunk carries 32763 data bytes, so value 40000 lies in the second chunk: one
		// full chunk before it gives base + 40000 + 12 + 16 = base + 40028.
		long numberOfFrames = value / (BLOCK_SIZE - BLOCK_OVERHEAD);
		// Only the underlying stream moves; the buffered bytes and the sequence number stay as
		// they are.
		this.dataStream.setPosition(this.basePosition + value + HEADER_SIZE + numberOfFrames * BLOCK_OVERHEAD);
		if (this.maxPosition < value)
		{
			this.maxPosition = value;
		}
	}

	@Override
	public void flush()
	{
		// With nothing pending nothing is written, so repeated flush calls do not emit empty
		// chunks.
		if (!this.dirty)
		{
			return;
		}

		this.flushBlock();
		this.dirty = false;
		this.dataStream.flush();
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		// Reading always throws, even though canRead reports the underlying stream.
		throw new NotSupportedException();
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		// Zero or negative counts are ignored and do not mark the stream dirty.
		if (count <= 0)
		{
			return;
		}

		writeBlockData(buffer, offset, count);
		this.dirty = true;
	}

	@Override
	public long seek(long offset, int origin)
	{
		switch (origin)
		{
			case 0: // begin
				{
					this.setPosition(offset);
					break;
				}

			case 1: // current
				{
					this.setPosition(this.getPosition() + offset);
					break;
				}

			case 2: // end
				{
					// Offsets from the end are added, so a negative offset moves toward the start.
					this.setPosition(this.getLength() + offset);
					break;
				}

			default:
				{
					throw new ArgumentOutOfRangeException("origin");
				}
		}

		return this.getPosition();
	}

	@Override
	public void setLength(long value)
	{
	}

	@Override
	public final Object saveState()
	{
		// Records the underlying position rather than the frame-data position, plus a copy of the
		// buffer so later writes cannot change the snapshot.
		SavedState sstate = new SavedState();
		sstate.setDirty(this.dirty);
		sstate.setBufferedCount(this.bufferedCount);
		sstate.setBuffer(this.buffer.clone());
		sstate.setSequenceNumber(this.sequenceNumber);
		sstate.setPosition(this.dataStream.getPosition());
		return sstate;
	}

	@Override
	public final void restoreState(Object state)
	{
		SavedState sstate = ValueConverter.<SavedState>tryCast(state, SavedState.class);
		// Any object that is not a SavedState is ignored.
		if (sstate == null)
		{
			return;
		}

		this.dirty = sstate.isDirty();
		this.bufferedCount = sstate.getBufferedCount();
		System.arraycopy(sstate.getBuffer(), 0, this.buffer, 0, this.buffer.length);
		this.sequenceNumber = sstate.getSequenceNumber();
		this.dataStream.setPosition(sstate.getPosition());
	}

	private void writeHeader()
	{
		ByteWriter.writeUInt32(1717846356L, this.buffer, 0); // 'fdAT' chunk type
		ByteWriter.writeUInt32(this.sequenceNumber & 0xffffffffL, this.buffer, 4);
		// Eight bytes are now buffered, type and sequence number, and data follows from index 8.
		this.bufferedCount = 8;
	}

	private void flushBlock()
	{
		// Evaluates to bufferedCount minus 4, the sequence number plus data; the buffer holds at
		// most 32771 bytes, so this never exceeds MAX_PAYLOAD, and a full buffer gives 32767.
		int length = MathUtils.min(MAX_PAYLOAD, this.bufferedCount - 8 + 4);
		this.dataStream.writeUInt32(length & 0xffffffffL);
		// Writes type, sequence number and data, which together are length + 4 bytes.
		this.dataStream.write(this.buffer, 0, length + 8 - 4);

		// The CRC covers the same length + 4 bytes, type through data, but not the length field.
		int crc = Crc32.compute(this.buffer, length + 8 - 4);
		this.dataStream.writeUInt32(crc & 0xffffffffL);
		// Each chunk uses one sequence number; the next chunk's header picks up the new value.
		this.sequenceNumber++;
		this.bufferedCount = 0;
	}

	private void writeBlockData(byte[] data, int srcOffset, int count)
	{
		if (this.bufferedCount == 0)
		{
			this.writeHeader();
		}

		// Data that does not fit fills the buffer, which is flushed as a full chunk, and the rest
		// is written recursively under a new header; e.g. with 8 bytes buffered, 40000 bytes split
		// into 32763 and 7237.
		if (count + this.bufferedCount > this.buffer.length)
		{
			int firstPartSize = this.buffer.length - this.bufferedCount;
			this.writeBlockData(data, srcOffset, firstPartSize);
			this.flushBlock();
			this.writeBlockData(data, srcOffset + firstPartSize, count - firstPartSize);
		}
		else
		{
			System.arraycopy(data, srcOffset, this.buffer, this.bufferedCount, count);
			this.bufferedCount += count;
		}
	}
}
