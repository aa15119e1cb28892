/*
 * Presents a ByteStore as a store of booleans, one per bit, with the bits packed least significant
 * first within each byte. Reads and writes by int or long index turn a bit index into a byte index
 * and a mask, and the boxed accessors route through them.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.arrays.AbstractArray;

public class BitBuffer implements BooleanStore
{
	private final ByteStore buffer;
	private final long bitCount;

	/**
	 * Requires a non-null store that holds at least bits bits, so three bytes accept any count
	 * from 0 to 24.
	 */
	public BitBuffer(ByteStore bytes, int bits)
	{
		if (bytes == null)
			throw new ArgumentNullException("byteBuffer");
		if (bits < 0)
			throw new ArgumentOutOfRangeException("size", "Negative values is not allowed.");
		if (bits > 8 * bytes.getSize())
			throw new ArgumentOutOfRangeException("size", "The underlying buffer has insufficient size.");

		buffer = bytes;
		bitCount = bits;
	}

	@Override
	public final boolean get(int index)
	{
		// Bit 13 reads byte 13 / 8 = 1 with mask 1 << 5 = 0x20, and the byte is widened with 0xFF
		// before the mask is applied.
		return (buffer.get(index / 8) & 0xFF & (1 << (index % 8))) != 0;
	}

	@Override
	public final boolean getAt(long index)
	{
		return (buffer.getAt(index / 8) & 0xFF & (1 << (int) (index % 8))) != 0;
	}

	@Override
	public final void set(int index, boolean value)
	{
		if (value)
		{
			buffer.set(index / 8, (byte) ((buffer.get(index / 8) & 0xFF) | (1 << (index % 8))));
		}
		else
		{
			// Clearing uses the inverted mask, 0x20 ^ 0xFF = 0xDF, and rewrites the whole byte, so
			// its other seven bits keep their values.
			buffer.set(index / 8, (byte) ((buffer.get(index / 8) & 0xFF) & ((1 << (index % 8)) ^ 0xff)));
		}
	}

	@Override
	public final void setAt(long index, boolean value)
	{
		if (value)
		{
			buffer.setAt(index / 8, (byte) ((buffer.getAt(index / 8) & 0xFF) | (1 << (int) (index % 8))));
		}
		else
		{
			buffer.setAt(index / 8, (byte) ((buffer.getAt(index / 8) & 0xFF) & ((1 << (int) (index % 8)) ^ 0xFF)));
		}
	}

	@Override
	public int getSize()
	{
		return (int) bitCount;
	}

	@Override
	public long getLongSize()
	{
		return bitCount;
	}

	public Boolean getBoxedBit(int index)
	{
		return this.get(index);
	}

	@Override
	public void setValue(int index, Boolean value)
	{
		// Unboxing a null value here throws NullPointerException.
		this.set(index, value);
	}

	public Boolean getBoxedBit(long index)
	{
		return this.getAt(index);
	}

	@Override
	public void setValue(long index, Boolean value)
	{
		this.setAt(index, value);
	}

	@Override
	public boolean isInMemory()
	{
		return false;
	}

	@Override
	public <ArrayType> ArrayType getBuffer()
	{
		return (ArrayType) buffer;
	}

	@Override
	public AbstractArray getExtra()
	{
		return null;
	}

	@Override
	public Object getValue(long index)
	{
		return getBoxedBit(index);
	}

	@Override
	public Object getValue(int index)
	{
		return getBoxedBit(index);
	}
}
