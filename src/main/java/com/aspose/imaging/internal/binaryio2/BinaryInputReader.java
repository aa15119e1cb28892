package com.aspose.imaging.internal.binaryio2;

import com.aspose.imaging.internal.byteorder.ByteConverters;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Class which allows to read primitive types from underlying java.io.InputStream.
 * This class can be used to read from files, network, memory.
 * Has no internal buffering, all reads will be performed directly to the underlying stream.
 * If buffering is needed - nest class with BufferedInputStream
 * Uses the default byte order unless a converter is specified.
 */
public class BinaryInputReader
{
	private InputStream input;
	private ByteConverters.ByteOrderConverter converter;
	/**
	 * Sized for the widest value, long or double.
	 */
	private byte[] buffer = new byte[8];

	/***
	 * Creates instance of BinaryInputReader, with the default byte order
	 * @param input
	 */
	public BinaryInputReader(InputStream input)
	{
		this.input = input;
		converter = ByteConverters.defaultOrder();
	}

	/***
	 * Creates instance of BinaryInputReader, with specified byteOrder
	 * @param input
	 * @param converter
	 */
	public BinaryInputReader(InputStream input, ByteConverters.ByteOrderConverter converter)
	{
		this.input = input;
		this.converter = converter;
	}

	/**
	 * InputStream.read returns -1 at end of stream. Narrowed to a byte, that becomes -1, which
	 * cannot be told apart from a stored 0xFF byte.
	 */
	public byte readByte() throws java.io.IOException {
		return (byte)input.read();
	}

	/**
	 * Reads next <code>short</code> from the underlying InputStream.
	 * This method will advance reader by 2 bytes.
	 *
	 * @return next <code>short</code>
	 *
	 * @throws IOException
	 * in case of errors when reading from the underlying stream
	 */
	public short readShort() throws java.io.IOException
	{
		fillBuffer(2);
		return converter.getShort(buffer, 0);
	}

	/**
	 * Reads next unsigned <code>short</code> from the underlying InputStream
	 * and returns it as an <code>int</code>.
	 * This method will advance reader by 2 bytes.
	 *
	 * @return next unsigned <code>short</code> as an <code>int</code>
	 *
	 * @throws IOException
	 * in case of errors when reading from the underlying stream
	 */
	public int readUnsignedShort() throws java.io.IOException
	{
		fillBuffer(2);
		return converter.getUnsignedShort(buffer, 0);
	}

	/**
	 * Read next <code>char</code> from the underlying InputStream.
	 * This method will advance reader by 2 bytes.
	 *
	 * @return next <code>char</code>
	 *
	 * @throws IOException
	 * in case of errors when reading from the underlying stream
	 */
	public char readChar() throws java.io.IOException
	{
		fillBuffer(2);
		return converter.getChar(buffer, 0);
	}

	/**
	 * Read next <code>int</code> from the underlying InputStream.
	 * This method will advance reader by 4 bytes.
	 *
	 * @return next <code>int</code>
	 *
	 * @throws IOException
	 * in case of errors when reading from the underlying stream
	 */
	public int readInt() throws java.io.IOException
	{
		fillBuffer(4);
		return converter.getInt(buffer, 0);
	}

	/**
	 * Reads next unsigned <code>int</code> from the underlying InputStream,
	 * returns it as <code>long</code>.
	 * This method will advance reader by 4 bytes.
	 *
	 * @return next unsigned <code>int</code> as a <code>long</code>
	 *
	 * @throws IOException
	 * in case of errors when reading from the underlying stream
	 */
	public long readUnsignedInt() throws java.io.IOException
	{
		fillBuffer(4);
		return converter.getUnsignedInt(buffer, 0);
	}

	/**
	 * Read next <code>long</code> from the underlying InputStream.
	 * This method will advance reader by 8 bytes.
	 *
	 * @return next <code>long</code>
	 *
	 * @throws IOException
	 * in case of errors when reading from the underlying stream
	 */
	public long readLong() throws java.io.IOException
	{
		fillBuffer(8);
		return converter.getLong(buffer, 0);
	}

	/**
	 * Reads next unsigned <code>long</code> from the underlying InputStream,
	 * returns it as a <code>long</code>.
	 * This method will advance reader by 8 bytes.
	 *
	 * @return next unsigned <code>long</code> as a <code>long</code>
	 *
	 * @throws IOException
	 * in case of errors when reading from the underlying stream
	 */
	public long readUnsignedLong() throws java.io.IOException
	{
		fillBuffer(8);
		return converter.getUnsignedLong(buffer, 0);
	}

	/**
	 * Read next <code>float</code> from the underlying InputStream.
	 * This method will advance reader by 4 bytes.
	 *
	 * @return next <code>float</code>
	 *
	 * @throws IOException
	 * in case of errors when reading from the underlying stream
	 */
	public float readFloat() throws java.io.IOException
	{
		fillBuffer(4);
		return converter.getFloat(buffer, 0);
	}

	/**
	 * Read next <code>double</code> from the underlying InputStream.
	 * This method will advance reader by 8 bytes.
	 *
	 * @return next <code>double</code>
	 *
	 * @throws IOException
	 * in case of errors when reading from the underlying stream
	 */
	public double readDouble() throws java.io.IOException
	{
		fillBuffer(8);
		return converter.getDouble(buffer, 0);
	}

	/**
	 * Reads up to <code>count</code> bytes into specified <code>bytes</code>.
	 *
	 * @param bytes
	 * Destination array.
	 *
	 * @param offset
	 * The start offset in *bytes* where data will be read.
	 *
	 * @param count
	 * The maximum number of bytes to be read from the underlying source.
	 *
	 * @exception IOException
	 * in case of errors when reading from the underlying stream
	 */
	public void readBytes(byte[] bytes, int offset, int count) throws java.io.IOException
	{
		// count 0 still makes one read of length 0. InputStream returns 0 for that, so the loop
		// ends with nothing changed.
		readFully(bytes, offset, count);
	}

	/**
	 * Reads <code>count</code> of <code>short</code> values into specified <code>values</code>.
	 *
	 * @param values
	 * Destination array.
	 *
	 * @param offset
	 * The start offset in *values* where data will be read.
	 *
	 * @param count
	 * The number of values to be read from the underlying source.
	 *
	 * @exception IOException
	 * in case of errors when reading from the underlying stream
	 */
	public void readShorts(short[] values, int offset, int count) throws java.io.IOException
	{
		// offset advances together with i, so values[offset .. offset+count-1] must lie inside the
		// array. An out-of-range index throws after earlier values have already been read from the
		// stream.
		for (int i = 0; i < count; ++i, ++offset)
		{
			// Stops without error once isAtEnd reports no bytes. The remaining slots of values are
			// left untouched and the caller is not told how many values were read. The other bulk
			// readers behave the same way.
			if (isAtEnd())
			{
				return;
			}
			fillBuffer(2);
			values[offset] = converter.getShort(buffer, 0);
		}
	}

	/**
	 * Reads <code>count</code> of unsigned <code>short</code> as an <code>int</code> values into specified <code>values</code>.
	 *
	 * @param values
	 * Destination array.
	 *
	 * @param offset
	 * The start offset in *values* where data will be read.
	 *
	 * @param count
	 * The number of values to be read from the underlying source.
	 *
	 * @exception IOException
	 * in case of errors when reading from the underlying stream
	 */
	public void readUnsignedShorts(int[] values, int offset, int count) throws java.io.IOException
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			if (isAtEnd())
			{
				return;
			}
			fillBuffer(2);
			values[offset] = converter.getUnsignedShort(buffer, 0);
		}
	}

	/**
	 * Reads <code>count</code> of <code>int</code> values into specified <code>values</code>.
	 *
	 * @param values
	 * Destination array.
	 *
	 * @param offset
	 * The start offset in *values* where data will be read.
	 *
	 * @param count
	 * The number of values to be read from the underlying source.
	 *
	 * @exception IOException
	 * in case of errors when reading from the underlying stream
	 */
	public void readInts(int[] values, int offset, int count) throws java.io.IOException
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			if (isAtEnd())
			{
				return;
			}
			fillBuffer(4);
			values[offset] = converter.getInt(buffer, 0);
		}
	}

	/**
	 * Reads <code>count</code> of <code>char</code> values into specified <code>values</code>.
	 *
	 * @param values
	 * Destination array.
	 *
	 * @param offset
	 * The start offset in *values* where data will be read.
	 *
	 * @param count
	 * The number of values to be read from the underlying source.
	 *
	 * @exception IOException
	 * in case of errors when reading from the underlying stream
	 */
	public void readChars(char[] values, int offset, int count) throws java.io.IOException
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			if (isAtEnd())
			{
				return;
			}
			fillBuffer(2);
			values[offset] = converter.getChar(buffer, 0);
		}
	}

	/**
	 * Reads <code>count</code> of unsigned <code>int</code> values as <code>long</code>s into specified <code>values</code>.
	 *
	 * @param values
	 * Destination array.
	 *
	 * @param offset
	 * The start offset in *values* where data will be read.
	 *
	 * @param count
	 * The number of values to be read from the underlying source.
	 *
	 * @exception IOException
	 * in case of errors when reading from the underlying stream
	 */
	public void readUnsignedInts(long[] values, int offset, int count) throws java.io.IOException
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			if (isAtEnd())
			{
				return;
			}
			fillBuffer(4);
			values[offset] = converter.getUnsignedInt(buffer, 0);
		}
	}

	/**
	 * Reads <code>count</code> of <code>long</code> values into specified <code>values</code>.
	 *
	 * @param values
	 * Destination array.
	 *
	 * @param offset
	 * The start offset in *values* where data will be read.
	 *
	 * @param count
	 * The number of values to be read from the underlying source.
	 *
	 * @exception IOException
	 * in case of errors when reading from the underlying stream
	 */
	public void readLongs(long[] values, int offset, int count) throws java.io.IOException
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			if (isAtEnd())
			{
				return;
			}
			fillBuffer(8);
			values[offset] = converter.getLong(buffer, 0);
		}
	}

	/**
	 * Reads <code>count</code> of unsigned <code>long</code> values as <code>long</code>s into specified <code>values</code>.
	 *
	 * @param values
	 * Destination array.
	 *
	 * @param offset
	 * The start offset in *values* where data will be read.
	 *
	 * @param count
	 * The number of values to be read from the underlying source.
	 *
	 * @exception IOException
	 * in case of errors when reading from the underlying stream
	 */
	public void readUnsignedLongs(long[] values, int offset, int count) throws java.io.IOException
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			if (isAtEnd())
			{
				return;
			}
			fillBuffer(8);
			values[offset] = converter.getUnsignedLong(buffer, 0);
		}
	}

	/**
	 * Reads <code>count</code> of <code>float</code> values into specified <code>values</code>.
	 *
	 * @param values
	 * Destination array.
	 *
	 * @param offset
	 * The start offset in *values* where data will be read.
	 *
	 * @param count
	 * The number of values to be read from the underlying source.
	 *
	 * @exception IOException
	 * in case of errors when reading from the underlying stream
	 */
	public void readFloats(float[] values, int offset, int count) throws java.io.IOException
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			if (isAtEnd())
			{
				return;
			}
			fillBuffer(4);
			values[offset] = converter.getFloat(buffer, 0);
		}
	}

	/**
	 * Reads <code>count</code> of <code>double</code> values into specified <code>values</code>.
	 *
	 * @param values
	 * Destination array.
	 *
	 * @param offset
	 * The start offset in *values* where data will be read.
	 *
	 * @param count
	 * The number of values to be read from the underlying source.
	 *
	 * @exception IOException
	 * in case of errors when reading from the underlying stream
	 */
	public void readDoubles(double[] values, int offset, int count) throws java.io.IOException
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			if (isAtEnd())
			{
				return;
			}
			fillBuffer(8);
			values[offset] = converter.getDouble(buffer, 0);
		}
	}

	/**
	 * Returns true if the underlying InputStream reports no available bytes.
	 *
	 * @return true if the underlying InputStream reports no available bytes, false otherwise.
	 */
	public boolean isAtEnd() throws java.io.IOException
	{
		// available() counts bytes readable without blocking, so it can be 0 before the real end,
		// for example on network streams. Bulk reads then stop early.
		return input.available() <= 0;
	}

	/**
	 * Fills underlying buffer with the specified <code>count</code> of bytes from the underlying InputStream
	 * @param count
	 */
	private void fillBuffer(int count) throws java.io.IOException
	{
		int offset = 0;
		do
		{
			int bytesRead = input.read(buffer, offset, count);
			if (bytesRead == -1)
			{
				// Some bytes of this value were already consumed, so a whole value cannot be
				// produced.
				if (offset != 0)
				{
					Arrays.fill(buffer, offset, buffer.length, (byte) 0);
					throw new java.io.IOException("Unexpected end of stream!");
				}
				// Nothing was read: the caller's getter sees all zeros and returns 0.
				Arrays.fill(buffer, (byte) 0);
				return;
			}
			count -= bytesRead;
			offset += bytesRead;

		} while (count > 0);
	}

	/**
	 * Reads <code>count</code> of bytes from underlying InputStream into specified <code>bytes</code>
	 * @param bytes
	 * @param offset
	 * @param count
	 *
	 * @exception IOException
	 * in case of errors when reading from the underlying stream
	 */
	private void readFully(byte[] bytes, int offset, int count) throws java.io.IOException
	{
		int bytesToRead = count;
		int bytesRead = 0;
		do
		{
			// The next write lands after the bytes already copied. For example, offset 4, count 8,
			// 3 bytes done gives position 7 and 5 bytes still to read.
			bytesRead = this.input.read(bytes, offset + (count - bytesToRead), bytesToRead);
			if (bytesRead == -1)
			{
				if (bytesToRead != count)
				{
					Arrays.fill(bytes, offset + (count - bytesToRead), offset + count, (byte) 0);
					throw new java.io.IOException("Unexpected end of stream!");
				}
				Arrays.fill(bytes, offset, offset + count, (byte)0);
				return;
			}
			bytesToRead -= bytesRead;
		} while (bytesToRead > 0);
	}

}
