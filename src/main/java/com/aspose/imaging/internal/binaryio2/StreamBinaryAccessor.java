/*
 * Reads and writes primitive values, and arrays of them, on one Stream, turning values into bytes
 * and back through the ByteOrderConverter chosen at construction. Each multi-byte read first pulls
 * its bytes into a shared eight-byte buffer with fillBuffer and then decodes them from index 0.
 * Each multi-byte write encodes into that same buffer and writes its leading bytes. Reads and
 * writes move the same stream position. The array readers check hasRemaining before each element
 * and stop early, leaving later slots of the destination untouched.
 */
package com.aspose.imaging.internal.binaryio2;

import com.aspose.imaging.internal.Exceptions.IO.IOException;
import com.aspose.imaging.internal.byteorder.ByteConverters;
import com.aspose.imaging.system.io.Stream;

import java.util.Arrays;

public class StreamBinaryAccessor
{
	private Stream stream;
	private ByteConverters.ByteOrderConverter converter;
	/**
	 * Eight bytes fits the widest value, a long or double; every call overwrites it from index 0,
	 * so no value carries over between calls.
	 */
	private byte[] buffer = new byte[8];

	public StreamBinaryAccessor(Stream stream)
	{
		this.stream = stream;
		// With no converter given, byte order comes from ByteConverters.defaultOrder().
		converter = ByteConverters.defaultOrder();
	}

	public StreamBinaryAccessor(Stream stream, ByteConverters.ByteOrderConverter converter)
	{
		this.stream = stream;
		this.converter = converter;
	}

	public byte readByte()
	{
		// The int from stream.readByte() is narrowed to byte, so results of 255 and -1 both come
		// back as (byte) -1.
		return (byte)stream.readByte();
	}

	public short readShort()
	{
		// If the stream is already at its end, fillBuffer zeroes the buffer instead of throwing,
		// so this returns 0 rather than signalling the end.
		fillBuffer(2);
		return converter.getShort(buffer, 0);
	}

	public int readUnsignedShort()
	{
		fillBuffer(2);
		return converter.getUnsignedShort(buffer, 0);
	}

	public char readChar()
	{
		fillBuffer(2);
		return converter.getChar(buffer, 0);
	}

	public int readInt()
	{
		fillBuffer(4);
		return converter.getInt(buffer, 0);
	}

	public long readUnsignedInt()
	{
		fillBuffer(4);
		return converter.getUnsignedInt(buffer, 0);
	}

	public long readLong()
	{
		fillBuffer(8);
		return converter.getLong(buffer, 0);
	}

	public long readUnsignedLong()
	{
		fillBuffer(8);
		return converter.getUnsignedLong(buffer, 0);
	}

	public float readFloat()
	{
		fillBuffer(4);
		return converter.getFloat(buffer, 0);
	}

	public double readDouble()
	{
		fillBuffer(8);
		return converter.getDouble(buffer, 0);
	}

	public void readBytes(byte[] bytes, int offset, int count)
	{
		readFully(bytes, offset, count);
	}

	public void readShorts(short[] values, int offset, int count)
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			// The check runs only at element boundaries. For example, with three shorts requested
			// and three bytes left, the first short reads normally, the check still passes, and
			// the second fillBuffer hits the end after one byte and throws.
			if (!hasRemaining())
			{
				return;
			}
			fillBuffer(2);
			values[offset] = converter.getShort(buffer, 0);
		}
	}

	public void readUnsignedShorts(int[] values, int offset, int count)
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			if (!hasRemaining())
			{
				return;
			}
			fillBuffer(2);
			values[offset] = converter.getUnsignedShort(buffer, 0);
		}
	}

	public void readInts(int[] values, int offset, int count)
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			// An int needs four bytes but this only tests that at least one byte remains. With six
			// bytes left and count 2, the second read finds two bytes and throws, and
			// values[offset] for that element is not assigned.
			if (!hasRemaining())
			{
				return;
			}
			fillBuffer(4);
			values[offset] = converter.getInt(buffer, 0);
		}
	}

	public void readChars(char[] values, int offset, int count)
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			if (!hasRemaining())
			{
				return;
			}
			fillBuffer(2);
			values[offset] = converter.getChar(buffer, 0);
		}
	}

	public void readUnsignedInts(long[] values, int offset, int count)
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			if (!hasRemaining())
			{
				return;
			}
			fillBuffer(4);
			values[offset] = converter.getUnsignedInt(buffer, 0);
		}
	}

	public void readLongs(long[] values, int offset, int count)
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			if (!hasRemaining())
			{
				return;
			}
			fillBuffer(8);
			values[offset] = converter.getLong(buffer, 0);
		}
	}

	public void readUnsignedLongs(long[] values, int offset, int count)
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			if (!hasRemaining())
			{
				return;
			}
			fillBuffer(8);
			values[offset] = converter.getUnsignedLong(buffer, 0);
		}
	}

	public void readFloats(float[] values, int offset, int count)
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			if (!hasRemaining())
			{
				return;
			}
			fillBuffer(4);
			values[offset] = converter.getFloat(buffer, 0);
		}
	}

	public void readDoubles(double[] values, int offset, int count)
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			if (!hasRemaining())
			{
				return;
			}
			fillBuffer(8);
			values[offset] = converter.getDouble(buffer, 0);
		}
	}

	public boolean hasRemaining()
	{
		// A position at or beyond the length counts as nothing left. The stream's length and
		// position drive this test, not a read attempt.
		return stream.getPosition() < stream.getLength();
	}

	public void writeByte(byte value)
	{
		// The single byte goes through the shared buffer so it uses the same array write call as
		// the wider values.
		buffer[0] = value;
		stream.write(buffer, 0, 1);
	}

	public void writeShort(short value)
	{
		converter.putShort(value, buffer, 0);
		stream.write(buffer, 0, 2);
	}

	public void writeUnsignedShort(int value)
	{
		converter.putUnsignedShort(value, buffer, 0);
		stream.write(buffer, 0, 2);
	}

	public void writeInt(int value)
	{
		converter.putInt(value, buffer, 0);
		stream.write(buffer, 0, 4);
	}

	public void writeChar(char value)
	{
		converter.putChar(value, buffer, 0);
		stream.write(buffer, 0, 2);
	}

	public void writeUnsignedInt(long value)
	{
		converter.putUnsignedInt(value, buffer, 0);
		stream.write(buffer, 0, 4);
	}

	public void writeLong(long value)
	{
		converter.putLong(value, buffer, 0);
		stream.write(buffer, 0, 8);
	}

	public void writeUnsignedLong(long value)
	{
		converter.putUnsignedLong(value, buffer, 0);
		stream.write(buffer, 0, 8);
	}

	public void writeFloat(float value)
	{
		converter.putFloat(value, buffer, 0);
		stream.write(buffer, 0, 4);
	}

	public void writeDouble(double value)
	{
		converter.putDouble(value, buffer, 0);
		stream.write(buffer, 0, 8);
	}

	public void writeBytes(byte[] bytes, int offset, int count)
	{
		stream.write(bytes, offset, count);
	}

	public void writeShorts(short[] values, int offset, int count)
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			// Each element is encoded and written on its own, so count elements cost count stream
			// writes. A count of zero or less writes nothing.
			converter.putShort(values[offset], buffer, 0);
			stream.write(buffer, 0, 2);
		}
	}

	public void writeUnsignedShorts(int[] values, int offset, int count)
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			converter.putUnsignedShort(values[offset], buffer, 0);
			stream.write(buffer, 0, 2);
		}
	}

	public void writeInts(int[] values, int offset, int count)
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			converter.putInt(values[offset], buffer, 0);
			stream.write(buffer, 0, 4);
		}
	}

	public void writeChars(char[] values, int offset, int count)
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			converter.putChar(values[offset], buffer, 0);
			stream.write(buffer, 0, 2);
		}
	}

	public void writeUnsignedInts(long[] values, int offset, int count)
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			converter.putUnsignedInt(values[offset], buffer, 0);
			stream.write(buffer, 0, 4);
		}
	}

	public void writeLongs(long[] values, int offset, int count)
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			converter.putLong(values[offset], buffer, 0);
			stream.write(buffer, 0, 8);
		}
	}

	public void writeUnsignedLongs(long[] values, int offset, int count)
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			converter.putUnsignedLong(values[offset], buffer, 0);
			stream.write(buffer, 0, 8);
		}
	}

	public void writeFloats(float[] values, int offset, int count)
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			converter.putFloat(values[offset], buffer, 0);
			stream.write(buffer, 0, 4);
		}
	}

	public void writeDoubles(double[] values, int offset, int count)
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			converter.putDouble(values[offset], buffer, 0);
			stream.write(buffer, 0, 8);
		}
	}

	// Reads count bytes into the buffer; an immediate end of stream leaves the buffer zeroed,
	// an end of stream after a partial read throws.
	private void fillBuffer(int count)
	{
		int offset = 0;
		do
		{
			// Only the bytes still missing are requested, at the next free slot. For example, with
			// count 4, a first read of 3 bytes leaves offset 3 and count 1.
			int bytesRead = stream.read(buffer, offset, count);
			if (bytesRead == -1)
			{
				if (offset != 0)
				{
					// After a partial read, the tail from offset to the end of all eight bytes is
					// cleared before throwing, so no bytes from an earlier value remain past the
					// new data.
					Arrays.fill(buffer, offset, buffer.length, (byte) 0);
					throw new IOException("Unexpected end of stream!");
				}
				Arrays.fill(buffer, (byte) 0);
				return;
			}
			count -= bytesRead;
			offset += bytesRead;

		} while (count > 0);
	}

	/**
	 * Same end-of-stream rule as fillBuffer, but the bytes go straight into the caller's array. An
	 * immediate end clears only the requested range of the destination array.
	 */
	private void readFully(byte[] bytes, int offset, int count)
	{
		int bytesToRead = count;
		int bytesRead = 0;
		do
		{
			// offset + (count - bytesToRead) is where the next chunk lands. For example, with
			// offset 10 and count 8, after 5 bytes the next read starts at 15 and asks for 3.
			bytesRead = this.stream.read(bytes, offset + (count - bytesToRead), bytesToRead);
			if (bytesRead == -1)
			{
				if (bytesToRead != count)
				{
					// Only the part of the range not yet filled is zeroed; the bytes already read
					// stay in the caller's array when the exception is thrown.
					Arrays.fill(bytes, offset + (count - bytesToRead), offset + count, (byte) 0);
					throw new IOException("Unexpected end of stream!");
				}
				Arrays.fill(bytes, offset, offset + count, (byte)0);
				return;
			}
			bytesToRead -= bytesRead;
		} while (bytesToRead > 0);
	}

}
