/*
 * Reads and writes big-endian integers over a SubStream that wraps a base stream. Reads throw
 * TagIoException when fewer bytes arrive than the value needs, and writes emit the most
 * significant byte first.
 */
package com.aspose.imaging.internal.png2;

import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.tagerrors.TagIoException;
import com.aspose.imaging.system.io.Stream;

public class PngDataStream extends SubStream
{
	public PngDataStream(Stream baseStream)
	{
		super(baseStream);
	}
	
	PngDataStream(Stream stream, boolean disposed)
	{
		super(stream, disposed);
	}

	public int disposeStream()
	{
		byte[] data = new byte[2];
		if (read(data, 0, data.length) < data.length)
			throw new TagIoException("Could not read data.");

		// The 0xff masks stop negative bytes from sign-extending. Example: bytes 0x01, 0x02 give
		// 258, and the result always falls in 0 to 65535.
		return ((int) (data[0] & 0xff) << 8) | (int) (data[1] & 0xff);
	}

	public int readInt32()
	{
		byte[] data = new byte[4];
		if (read(data, 0, data.length) < data.length)
			throw new TagIoException("Could not read data.");

		// A first byte of 0x80 or more yields a negative int, since the four bytes fill all 32
		// bits.
		int result = ((int) (data[0] & 0xff) << 24) | ((int) (data[1] & 0xff) << 16) | ((int) (data[2] & 0xff) << 8) | (int) (data[3] & 0xff);
		return result;
	}

	public void writeUInt16(int value)
	{
		byte[] data = new byte[2];
		data[0] = (byte)(value >>> 8);
		data[1] = (byte)value;

		write(data, 0, data.length);
	}

	public void writeUInt32(long value)
	{
		byte[] array = new byte[4];
		// Only the low 32 bits of value reach the stream; the byte casts discard any higher bits.
		array[0] = (byte)(value >> 24);
		array[1] = (byte)(value >> 16);
		array[2] = (byte)(value >> 8);
		array[3] = (byte)value;

		write(array, 0, array.length);
	}
}
