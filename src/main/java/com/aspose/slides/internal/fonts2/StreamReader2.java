/*
 * Wraps a DataReader with helpers that read single bytes as unsigned values and pack several bytes
 * into integers, and hands itself to TableDirectory through createBitReader.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.internal.util.DataReader;

public class StreamReader2
{
	private final DataReader stream;

	public StreamReader2(DataReader stream)
	{
		this.stream = stream;
	}

	public final short readByte()
	{
		return (short)(stream.readByte() & 0xff);
	}

	public final int readUInt16()
	{
		return stream.readInt32();
	}

	public final short readUnsignedByte()
	{
		return (short)(stream.readByte() & 0xff);
	}

	public final int[] readIntArray(short size, int count)
	{
		int[] values = new int[count];

		byte[] bytes = stream.readBytes(size * count);

		for (int i = 0; i < count; i++)
		{
			for (int j = 0; j < size; j++)
			{
				values[i] |= (bytes[i * size + j] & 0xff);

				// Bytes go most significant first: size 3 with bytes 01 02 03 gives 0x010203, with
				// no shift after the last byte.
				if (size - j - 1 > 0)
				{
					values[i] <<= 8;
				}
			}
		}

		return values;
	}

	public final DataReader getStream()
	{
		return stream;
	}

	public final TableDirectory createBitReader()
	{
		return new TableDirectory(this);
	}
}
