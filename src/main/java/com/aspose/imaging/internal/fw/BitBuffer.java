/*
 * Holds pending bits in the low 32 bits of a long, consumed from the least significant end, with a
 * bit count and a byte position that subclasses advance.
 */
package com.aspose.imaging.internal.fw;

abstract class BitBuffer
{
	protected int bitCount;
	protected int bytePos;
	protected long bits;

	public int getBitCount() {return this.bitCount;}

	public void discardBits(int count)
	{
		this.bits = ((this.bits & 0xFFFFFFFFL) >> count) & 0xFFFFFFFFL;
		this.bitCount -= count;
	}

	public void alignToByte()
	{
		// slop is bitCount modulo 8; with 13 bits held, 5 are dropped and 8 remain.
		int slop = this.bitCount - (this.bitCount  & ~7);
		this.discardBits(slop);
	}

	public int peekBits(int count)
	{
		return (int)((this.bits & 0xFFFFFFFFL & ((1 << count) - 1) ) & 0xFFFFFFFFL);
	}

	protected void reset()
	{
		this.bitCount = 0;
		this.bytePos = 0;
		this.bits = 0;
	}
}
