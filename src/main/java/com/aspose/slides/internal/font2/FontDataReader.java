/*
 * Reads big-endian unsigned and signed integers of chosen widths from a BinaryReader, and exposes
 * that reader or wraps this object in a TriangleEdge.
 */
package com.aspose.slides.internal.font2;

import com.aspose.slides.internal.bytes2.BinaryReader;

public class FontDataReader
{
	private final BinaryReader reader;

	public FontDataReader(BinaryReader reader)
	{
		this.reader = reader;
	}

	public final short readUnsignedByte()
	{
		return (short) (this.reader.readByte() & 255);
	}

	public final int readUint32()
	{
		// Four bytes are packed into a Java int, so values above 0x7FFFFFFF come back negative.
		return readUintArray((short) 4, 1)[0];
	}

	public final short readSignedByte()
	{
		// Casting through byte sign-extends, giving -128 to 127; readUnsignedByte masks instead,
		// giving 0 to 255.
		return (short) (byte) this.reader.readByte();
	}

	/**
	 * Reads number*size bytes in one call and packs each group of number bytes most-significant
	 * first, shifting left 8 bits after every byte but the last; with number 2, bytes 0x12 0x34
	 * give 0x1234.
	 */
	public final int[] readUintArray(short number, int size)
	{
		int[] result = new int[size];
		byte[] buffer = this.reader.readBytes(number * size);
		for (int j = 0; j < size; j++)
		{
			for (int i = 0; i < number; i++)
			{
				result[j] |= (buffer[(j * number + i)] & 0xFF);
				if (number - i - 1 > 0)
				{
					result[j] <<= 8;
				}
			}
		}
		return result;
	}

	public final BinaryReader getReader()
	{
		return this.reader;
	}

	public final TriangleEdge toVoidReader()
	{
		return new TriangleEdge(this);
	}
}
