/*
 * Reads from a byte array, with end as the logical length and offset as the cursor, which starts
 * at 0. Reads advance offset and stop at end. Relative and end-based seeks clamp into 0..end.
 * While a delegate is attached, reads, seek, getPosition and isEof go to it. hasData and getLength
 * still report this object's own array and end.
 */
package com.aspose.imaging.internal.datasource;

import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.helpers.ArrayHelper;
import com.aspose.imaging.system.io.Stream;

public class MemoryDataSource extends DataSource
{
	private byte[] data;
	private long offset;
	/**
	 * Reads index data up to end - 1, so callers must keep end within data.length; the constructor
	 * does not check it.
	 */
	private long end;

	public MemoryDataSource(byte[] data, long end)
	{
		this.data = data;
		this.end = end;
		this.offset = 0;
	}

	@Override
	public boolean hasData()
	{
		// Looks only at the array, not at end or offset, so it stays true after every byte has
		// been read.
		return this.data != null && this.data.length > 0;
	}

	@Override
	public int readBlocks(byte[][] outputBuffer, long blockSize, long blockCount)
	{
		if (this.delegate != null)
			return this.delegate.readBlocks(outputBuffer, blockSize, blockCount);

		// The request is clipped to the bytes left. For example, end 10, offset 4, blockSize 4 and
		// blockCount 3 ask for 12 bytes; that is cut to 6, and offset moves to 10.
		long bytesToCopy = blockSize * blockCount;
		if (bytesToCopy > this.end - this.offset)
			bytesToCopy = this.end - this.offset;
		
		// With nothing left, this returns 0 and leaves outputBuffer[0] untouched; the caller must
		// pass an array with at least one slot.
		if (bytesToCopy < 1)
			return 0;

		// The slot is always reset to exactly bytesToCopy bytes, so its length tells the caller
		// how much was read.
		if (outputBuffer[0] == null)
			outputBuffer[0] = new byte[(int)bytesToCopy];
		else
			outputBuffer[0] = ArrayHelper.resizeBytes(outputBuffer[0], (int) bytesToCopy);

		System.arraycopy(this.data, (int)this.offset, outputBuffer[0], 0, (int)bytesToCopy);

		this.offset += bytesToCopy;

		// Rounds up, so a partial last block counts as a whole one: 6 bytes with blockSize 4 gives
		// (6 + 3) / 4 = 2. The divisor guard keeps a non-positive blockSize from dividing by zero.
		long blocksRead = (bytesToCopy + blockSize - 1) / (blockSize > 0 ? blockSize : 1);
		return (int)blocksRead;
	}

	@Override
	public int seek(long offset, long origin)
	{
		if (this.delegate != null)
			return this.delegate.seek(offset, origin);

		// Every branch returns 0. An origin other than 0, 1 or 2 leaves the cursor where it is.
		switch ((int)origin)
		{
			case 0: // from the beginning
				{
					if (offset < 0)
						this.offset = 0;
					else if (-1 - offset > this.end)
						this.offset = this.end;
					else
						this.offset = offset;

					return 0;
				}
			case 1: // from the current position
				{
					if (offset < 0)
					{
						// -1 - offset cannot overflow even for Long.MIN_VALUE, unlike -offset. The
						// test holds exactly when offset < -position: from position 5, offset -7
						// gives 6 >= 5 and clamps to 0, while -5 lands on 0 through the add.
						if (-1 - offset >= this.offset)
							this.offset = 0;
						else
							this.offset += offset;
					}
					else if (offset > 0)
					{
						// Moving forward past end stops at end: position 8, offset 5 and end 10
						// give 10.
						if (offset + this.offset > this.end)
							this.offset = this.end;
						else
							this.offset += offset;
					}
					return 0;
				}
			case 2: // from the end
				{
					// Positive offsets clamp to end. Offsets below -end clamp to 0. Otherwise the
					// cursor lands on end + offset, so end 10 and offset -3 give 7.
					if (offset > 0)
						this.offset = this.end;
					else if (-1 - offset >= this.end)
						this.offset = 0;
					else
						this.offset = this.end + offset;
					return 0;
				}
			default:
				break;
		}
		return 0;
	}

	@Override
	public long getPosition()
	{
		if (this.delegate != null)
			return this.delegate.getPosition();

		return this.offset;
	}

	@Override
	public long getLength()
	{
		return this.end;
	}

	@Override
	public int readByte()
	{
		if (this.delegate != null)
			return this.delegate.readByte();

		if (this.offset >= this.end)
		{
			return -1;
		}

		// Masking with 0xFF yields 0..255, which keeps a 0xFF byte distinct from the -1 end
		// marker.
		return this.data[(int)this.offset++] & 0xFF;
	}

	@Override
	public String readString(String[] output, int length, Stream stream)
	{
		if (this.delegate != null)
			return this.delegate.readString(output, length, stream);

		// Reads from the cursor up to and including the first newline, or to end, mapping each
		// byte to one char; length does not limit how much is read.
		long position = this.offset;
		int count = 0;
		TextBuilder builder = new TextBuilder();
		while (position < this.end)
		{
			builder.append((char)(this.data[(int)position] & 0xFF));
			if ((char)(this.data[(int)position] & 0xFF) != '\n')
			{
                position++;
				count++;
			}
			else
			{
				break;
			}
		}
		// Position is only below end here when the loop stopped on a newline, so this steps past
		// it for the next call.
		if (position < this.end)
		{
			position++;
		}
		// count excludes the newline. For "ab\ncd" from offset 0 with length 5, the text is
		// "ab\n", count is 2, a NUL char is appended, and offset ends at 3.
		if (count < length)
		{
			builder.append((char)0);
		}
		this.offset = position;
		output[0] = builder.toString();
		return output[0];
	}

	@Override
	public boolean isEof()
	{
		if (this.delegate != null)
			return this.delegate.isEof();

		return this.offset >= this.end;
	}

	public byte[] getData() { return this.data; }
	public void setData(byte[] value) { this.data = value; }

	public long getOffset() { return this.offset; }
	/**
	 * setOffset and setEnd skip the clamping that seek applies, so readByte and readBlocks rely on
	 * the caller keeping 0 <= offset and end <= data.length.
	 */
	public void setOffset(long value) { this.offset = value; }

	public long getEnd() { return this.end; }
	public void setEnd(long value) { this.end = value; }
}
