/*
 * Bit-accumulator state for subclasses: buffered bits in value, their count in tag, a byte
 * position in dataType.
 */
package com.aspose.imaging.internal.bilevel;

abstract class IfdEntry
{
	protected int tag;
	protected int dataType;
	protected long value;

	public int getTag()
	{
		return tag;
	}

	public void shiftValue(final int n)
	{
		this.value = this.value >> n;
		this.tag = this.tag - n;
	}

	public void getUnsignedTag()
	{
		// Drops tag mod 8 bits: tag 13 shifts by 5, leaving 8.
		this.shiftValue(tag - (tag & ~7));
	}

	public int lowBits(final int bits)
	{
		return (int) (this.value & ((1 << bits) - 1));
	}

	protected void getType()
	{
		this.tag = 0;
		this.dataType = 0;
		this.value = 0;
	}
}
