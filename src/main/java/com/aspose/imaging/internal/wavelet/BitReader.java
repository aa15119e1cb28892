/*
 * Reads single bits, most significant first, from the ByteStore bytes between start and end, with
 * position counted from start. readBit loads the next byte into currentByte whenever bitsRemaining
 * reaches 0. At end it keeps returning 1 bits without advancing, and a byte that follows 0xFF
 * contributes only its lower 7 bits. initialize resets the cursor, and the setters let a caller
 * save or restore the whole state.
 */
package com.aspose.imaging.internal.wavelet;

import com.aspose.imaging.internal.binaryio.ByteStore;

public class BitReader
{
	private byte currentByte;
	private long bitsRemaining;
	private long end;
	private long position;
	private long start;
	private ByteStore source;
	private long bytesConsumed;

	public byte getCurrentByte()
	{
		return currentByte;
	}

	public void setCurrentByte(byte value)
	{
		currentByte = value;
	}

	public long getBitsRemaining()
	{
		return bitsRemaining;
	}

	public void setBitsRemaining(long value)
	{
		bitsRemaining = value;
	}

	public long getEnd()
	{
		return end;
	}

	public void setEnd(long value)
	{
		end = value;
	}

	public long getPosition()
	{
		return position;
	}

	public void setPosition(long value)
	{
		position = value;
	}

	public long getStart()
	{
		return start;
	}

	public void setStart(long value)
	{
		start = value;
	}

	public ByteStore getSource()
	{
		return source;
	}

	public void setSource(ByteStore value)
	{
		source = value;
	}

	public long getBytesConsumed()
	{
		return bytesConsumed;
	}

	public void setBytesConsumed(long value)
	{
		bytesConsumed = value;
	}

	public void initialize(ByteStore source, long start, long end)
	{
		this.source = source;
		this.start = start;
		this.end = end;
		this.position = 0;
		this.currentByte = 0;
		this.bitsRemaining = 0;
	}
	
	public long readBit()
	{
		// initialize zeroes bitsRemaining, so the first call always loads a byte.
		if ((bitsRemaining&0xffffffffL) == 0)
		{
			bitsRemaining = 8;

			if ((position&0xffffffffL) == (end&0xffffffffL))
			{
				currentByte = (byte)0xff;
			}
			else
			{
				// currentByte still holds the previous byte here, so after 0xFF the new byte
				// starts at bit 6; e.g. 0xFF then 0xC0 yields 1 and then 0s.
				if (((currentByte) & 0xff) == 0xff)
				{
					bitsRemaining = 7;
				}

				// Read the next byte and advance the position.
				currentByte = source.get((int)((start&0xffffffffL) + (position&0xffffffffL)&0xffffffffL));

				position = position + 1;
			}
		}

		bitsRemaining = bitsRemaining - 1;
        // Get the bit value and return as bit.
		int target  = ((currentByte) & 0xff);
        long shift = bitsRemaining;
        long converted = shift&0xffffffffL;
        long result  = (target >> (int)converted) & 1;
        converted = result&0xffffffffL;


        return converted;
	}
}
