/*
 * Packs bits into bytes least-significant-first and writes each integer i as |i| one bits, a zero,
 * then a sign bit; zero is a single 0 bit. flush must be called before toByteArray to include a
 * partial last byte.
 */
package com.aspose.slides.internal.compression2;

import com.aspose.slides.internal.io.BufferedStream;
import com.aspose.slides.internal.io.MemoryStream;
import com.aspose.slides.ms.System.MathHelper;

public class EliasGammaWriter
{
	private BufferedStream stream;
	private byte currentByte;
	private int bitCount;
	public EliasGammaWriter()
	{
		this.stream = new BufferedStream(new MemoryStream());
		this.stream.setAutoFlush(true);
		bitCount = 0;
		currentByte = 0;
	}

	private void writeBit(int bit)
	{
		currentByte |= (byte)(bit << bitCount);
		bitCount++;
		if (bitCount == 8)
		{
			stream.getBaseStream().writeByte(currentByte);
			currentByte = 0;
			bitCount = 0;
		}
	}

	public final void writeGamma(int i)
	{
		if (i == 0)
		{
			writeBit(0);
		}
		else
		{
			int n = MathHelper.abs(i);
			for (int j = 0; j < n; j++)
			{
				writeBit(1);
			}
			writeBit(0);
			// Sign bit is 0 for positive and 1 for negative, so -3 gives 1, 1, 1, 0, 1, packed
			// from bit 0 upward as 0x17.
			writeBit(i > 0 ? 0 : 1);
		}
	}

	public final void flush()
	{
		if (bitCount > 0)
		{
			stream.getBaseStream().writeByte(currentByte);
			currentByte = 0;
			bitCount = 0;
		}
	}

	public final byte[] toByteArray()
	{
		return (((MemoryStream)stream.getBaseStream()).toArray());
	}
}
