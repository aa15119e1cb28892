/*
 * Reads big-endian ICC profile values from a stream through a StreamReader2 that decodes
 * little-endian, reversing the byte order after each multi-byte read. The constructor rewinds the
 * stream to zero, so positions given to setPosition are offsets from the profile start, which is
 * how IccProfile seeks to tag data. The array helpers turn raw integers into floats: bytes and
 * 16-bit values scaled to 0..1, and 32-bit values as 16.16 fixed point.
 */
package com.aspose.slides.internal.icc2;

import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.BitConverter;

public class IccBinaryReader
{
	private StreamReader2 stream;

	public IccBinaryReader(Stream2 stream)
	{
		stream.setPosition(0L);
		this.stream = new StreamReader2(stream);
	}

	public final byte readByte()
	{
		return stream.readByte();
	}

	public final int readUInt16()
	{
		return swapUInt16(stream.readUInt16());
	}

	public final long readUInt32()
	{
		return swapUInt32(stream.readUInt32());
	}

	public final long readInt32()
	{
		return swapInt32(stream.readInt64());
	}

	public final byte[] readBytes(int count)
	{
		return stream.readBytes(count);
	}

	public final float[] readNormalizedByteArray(int count)
	{
		float[] array = new float[count];
		for (int i = 0; i < count; i++)
		{
			// Masking keeps the byte unsigned before scaling, so 0 maps to 0.0f, 255 to 1.0f and
			// 128 to about 0.502f.
			array[i] = (float)(int)(readByte() & 0xff) / 255.0f;
		}
		return array;
	}

	public final float[] readNormalizedUInt16Array(int count)
	{
		float[] array = new float[count];
		for (int i = 0; i < count; i++)
		{
			array[i] = (float)(int)(readUInt16() & 0xffff) / 65535.0f;
		}
		return array;
	}

	public final float[] readFixed32Array(int count)
	{
		float[] array = new float[count];
		for (int i = 0; i < count; i++)
		{
			// The int cast makes the value signed 16.16 fixed point: 0x00018000 (98304) gives
			// 1.5f, while raw values from 0x80000000 up come out negative.
			array[i] = (float)(int)readUInt32() / 65536.0f;
		}
		return array;
	}

	public final long[] readUInt32Array(int count)
	{
		long[] array = new long[count];
		for (int i = 0; i < count; i++)
		{
			array[i] = readUInt32();
		}
		return array;
	}

	// ICC data is big-endian, the underlying reader is little-endian
	private static int swapUInt16(int value)
	{
		byte[] bytes = BitConverter.getBytesUInt16(value);
		// Example: stream bytes 01 02 are read as 0x0201, getBytesUInt16 gives {01, 02}, and
		// shifting the first byte up yields 0x0102.
		return ((bytes[0] & 0xff) << 8 | bytes[1] & 0xff) & 0xffff;
	}

	private static long swapUInt32(long value)
	{
		byte[] bytes = BitConverter.getBytesUInt32(value);
		ArrayHolder.reverse(ArrayHolder.fromArray(bytes));
		return BitConverter.toUInt32(bytes,0);
	}

	private static long swapInt32(long value)
	{
		byte[] bytes = BitConverter.getBytesInt64(value);
		ArrayHolder.reverse(ArrayHolder.fromArray(bytes));
		return BitConverter.toInt64(bytes,0);
	}

	public final long getPosition()
	{
		return stream.getBaseStream().getPosition();
	}

	public final void setPosition(long value)
	{
		stream.getBaseStream().setPosition(value);
	}
}
