package com.aspose.imaging.internal.binaryio2;

import com.aspose.imaging.internal.byteorder.ByteConverters;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Class which allows to write primitive types to underlying java.io.OutputStream.
 * This class can be used to write to files, network, memory.
 * Has no internal buffering, all writes will be performed directly to the underlying stream.
 * If buffering is needed - nest class with BufferedOutputStream.
 * Uses the default byte order unless a converter is specified.
 */
public class BinaryOutputWriter
{
	private OutputStream output;
	private ByteConverters.ByteOrderConverter converter;
	/**
	 * Eight bytes covers the widest value written, long or double.
	 */
	private byte[] buffer = new byte[8];

	/**
	 * Creates instance of BinaryOutputWriter, with the default byte order
	 * @param output
	 */
	public BinaryOutputWriter(OutputStream output)
	{
		this.output = output;
		converter = ByteConverters.defaultOrder();
	}

	/**
	 * Creates instance of BinaryOutputWriter, with specified byteOrder
	 * @param output
	 * @param converter
	 */
	public BinaryOutputWriter(OutputStream output, ByteConverters.ByteOrderConverter converter)
	{
		this.output = output;
		this.converter = converter;
	}

	/**
	 * Writes <code>byte</code> to underlying OutputStream.
	 * This method will advance writer by 1 byte.
	 *
	 * @param value
	 * <code>byte</code> to write
	 *
	 * @throws IOException
	 * in case of errors when writing to the underlying stream
	 */
	public void writeByte(byte value) throws IOException
	{
		// OutputStream.write(int) keeps only the low 8 bits, so a negative byte is written
		// unchanged. No scratch buffer is needed here.
		output.write(value);
	}

	/**
	 * Writes <code>short</code> to underlying OutputStream.
	 * This method will advance writer by 2 bytes.
	 *
	 * @param value
	 * <code>short</code> to write
	 *
	 * @throws IOException
	 * in case of errors when writing to the underlying stream
	 */
	public void writeShort(short value) throws IOException
	{
		// Only the first 2 bytes of the buffer are valid after putShort. The length passed to
		// write must match the width each put method fills.
		converter.putShort(value, buffer, 0);
		output.write(buffer, 0, 2);
	}

	/**
	 * Writes unsigned <code>short</code>, given as an <code>int</code>, to underlying OutputStream.
	 * This method will advance writer by 2 bytes.
	 *
	 * @param value
	 * unsigned <code>short</code> to write
	 *
	 * @throws IOException
	 * in case of errors when writing to the underlying stream
	 */
	public void writeUnsignedShort(int value) throws IOException
	{
		// The int is stored in 2 bytes by the converter, so only values that fit in an unsigned
		// short come back unchanged when read.
		converter.putUnsignedShort(value, buffer, 0);
		output.write(buffer, 0, 2);
	}

	/**
	 * Writes <code>int</code> to underlying OutputStream.
	 * This method will advance writer by 4 bytes.
	 *
	 * @param value
	 * <code>int</code> to write
	 *
	 * @throws IOException
	 * in case of errors when writing to the underlying stream
	 */
	public void writeInt(int value) throws IOException
	{
		converter.putInt(value, buffer, 0);
		output.write(buffer, 0, 4);
	}

	/**
	 * Writes <code>char</code> to underlying OutputStream.
	 * This method will advance writer by 2 bytes.
	 *
	 * @param value
	 * <code>char</code> to write
	 *
	 * @throws IOException
	 * in case of errors when writing to the underlying stream
	 */
	public void writeChar(char value) throws IOException
	{
		converter.putChar(value, buffer, 0);
		output.write(buffer, 0, 2);
	}

	/**
	 * Writes unsigned <code>int</code>, given as a <code>long</code>, to underlying OutputStream.
	 * This method will advance writer by 4 bytes.
	 *
	 * @param value
	 * unsigned <code>int</code> to write
	 *
	 * @throws IOException
	 * in case of errors when writing to the underlying stream
	 */
	public void writeUnsignedInt(long value) throws IOException
	{
		// The long is stored in 4 bytes by the converter, so only values that fit in an unsigned
		// int come back unchanged when read.
		converter.putUnsignedInt(value, buffer, 0);
		output.write(buffer, 0, 4);
	}

	/**
	 * Writes <code>long</code> to underlying OutputStream.
	 * This method will advance writer by 8 bytes.
	 *
	 * @param value
	 * <code>long</code> to write
	 *
	 * @throws IOException
	 * in case of errors when writing to the underlying stream
	 */
	public void writeLong(long value) throws IOException
	{
		converter.putLong(value, buffer, 0);
		output.write(buffer, 0, 8);
	}

	/**
	 * Writes unsigned <code>long</code> to underlying OutputStream.
	 * This method will advance writer by 8 bytes.
	 *
	 * @param value
	 * unsigned <code>long</code> to write
	 *
	 * @throws IOException
	 * in case of errors when writing to the underlying stream
	 */
	public void writeUnsignedLong(long value) throws IOException
	{
		converter.putUnsignedLong(value, buffer, 0);
		output.write(buffer, 0, 8);
	}

	/**
	 * Writes <code>float</code> to underlying OutputStream.
	 * This method will advance writer by 4 bytes.
	 *
	 * @param value
	 * <code>float</code> to write
	 *
	 * @throws IOException
	 * in case of errors when writing to the underlying stream
	 */
	public void writeFloat(float value) throws IOException
	{
		converter.putFloat(value, buffer, 0);
		output.write(buffer, 0, 4);
	}

	/**
	 * Writes <code>double</code> to underlying OutputStream.
	 * This method will advance writer by 8 bytes.
	 *
	 * @param value
	 * <code>double</code> to write
	 *
	 * @throws IOException
	 * in case of errors when writing to the underlying stream
	 */
	public void writeDouble(double value) throws IOException
	{
		converter.putDouble(value, buffer, 0);
		output.write(buffer, 0, 8);
	}

	/**
	 * Writes <code>count</code> of <code>byte</code>s from specified <code>bytes</code>.
	 *
	 * @param bytes
	 * Source array.
	 *
	 * @param offset
	 * The offset in *bytes* where data will be read.
	 *
	 * @param count
	 * The number of bytes to be read from *bytes* and written to underlying OutputStream.
	 *
	 * @exception IOException
	 * in case of errors when writing to the underlying stream
	 */
	public void writeBytes(byte[] bytes, int offset, int count) throws IOException
	{
		// Passed straight through, so the OutputStream contract for offset and count range checks
		// applies.
		output.write(bytes, offset, count);
	}

	/**
	 * Writes <code>count</code> of <code>short</code> values from specified <code>values</code>.
	 *
	 * @param values
	 * Source array.
	 *
	 * @param offset
	 * The offset in *values* where data will be read.
	 *
	 * @param count
	 * The number of values to be read from *values* and written to underlying OutputStream.
	 *
	 * @exception IOException
	 * in case of errors when writing to the underlying stream
	 */
	public void writeShorts(short[] values, int offset, int count) throws IOException
	{
		// Each value is written as soon as it is encoded. If values[offset] is out of range
		// partway through, the earlier values are already in the stream. The same holds for every
		// bulk writer below.
		for (int i = 0; i < count; ++i, ++offset)
		{
			// offset advances together with i, so the source range is values[offset ..
			// offset+count-1]. A count of 0 writes nothing.
			converter.putShort(values[offset], buffer, 0);
			output.write(buffer, 0, 2);
		}
	}

	/**
	 * Writes <code>count</code> of unsigned <code>short</code> values, given as <code>int</code>s, from specified <code>values</code>.
	 *
	 * @param values
	 * Source array.
	 *
	 * @param offset
	 * The offset in *values* where data will be read.
	 *
	 * @param count
	 * The number of values to be read from *values* and written to underlying OutputStream.
	 *
	 * @exception IOException
	 * in case of errors when writing to the underlying stream
	 */
	public void writeUnsignedShorts(int[] values, int offset, int count) throws IOException
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			// Each int is narrowed by the converter to 2 bytes. For example, 3 values produce 6
			// bytes in the stream.
			converter.putUnsignedShort(values[offset], buffer, 0);
			output.write(buffer, 0, 2);
		}
	}

	/**
	 * Writes <code>count</code> of <code>int</code> values from specified <code>values</code>.
	 *
	 * @param values
	 * Source array.
	 *
	 * @param offset
	 * The offset in *values* where data will be read.
	 *
	 * @param count
	 * The number of values to be read from *values* and written to underlying OutputStream.
	 *
	 * @exception IOException
	 * in case of errors when writing to the underlying stream
	 */
	public void writeInts(int[] values, int offset, int count) throws IOException
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			// 4 bytes per value, so count 10 produces 40 bytes in the stream.
			converter.putInt(values[offset], buffer, 0);
			output.write(buffer, 0, 4);
		}
	}

	/**
	 * Writes <code>count</code> of <code>char</code> values from specified <code>values</code>.
	 *
	 * @param values
	 * Source array.
	 *
	 * @param offset
	 * The offset in *values* where data will be read.
	 *
	 * @param count
	 * The number of values to be read from *values* and written to underlying OutputStream.
	 *
	 * @exception IOException
	 * in case of errors when writing to the underlying stream
	 */
	public void writeChars(char[] values, int offset, int count) throws IOException
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			converter.putChar(values[offset], buffer, 0);
			output.write(buffer, 0, 2);
		}
	}

	/**
	 * Writes <code>count</code> of unsigned <code>int</code> values, given as <code>long</code>s, from specified <code>values</code>.
	 *
	 * @param values
	 * Source array.
	 *
	 * @param offset
	 * The offset in *values* where data will be read.
	 *
	 * @param count
	 * The number of values to be read from *values* and written to underlying OutputStream.
	 *
	 * @exception IOException
	 * in case of errors when writing to the underlying stream
	 */
	public void writeUnsignedInts(long[] values, int offset, int count) throws IOException
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			// Each long is narrowed by the converter to 4 bytes. For example, 5 values produce 20
			// bytes in the stream.
			converter.putUnsignedInt(values[offset], buffer, 0);
			output.write(buffer, 0, 4);
		}
	}

	/**
	 * Writes <code>count</code> of <code>long</code> values from specified <code>values</code>.
	 *
	 * @param values
	 * Source array.
	 *
	 * @param offset
	 * The offset in *values* where data will be read.
	 *
	 * @param count
	 * The number of values to be read from *values* and written to underlying OutputStream.
	 *
	 * @exception IOException
	 * in case of errors when writing to the underlying stream
	 */
	public void writeLongs(long[] values, int offset, int count) throws IOException
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			// 8 bytes per value, the full width of the shared buffer.
			converter.putLong(values[offset], buffer, 0);
			output.write(buffer, 0, 8);
		}
	}

	/**
	 * Writes <code>count</code> of unsigned <code>long</code> values from specified <code>values</code>.
	 *
	 * @param values
	 * Source array.
	 *
	 * @param offset
	 * The offset in *values* where data will be read.
	 *
	 * @param count
	 * The number of values to be read from *values* and written to underlying OutputStream.
	 *
	 * @exception IOException
	 * in case of errors when writing to the underlying stream
	 */
	public void writeUnsignedLongs(long[] values, int offset, int count) throws IOException
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			converter.putUnsignedLong(values[offset], buffer, 0);
			output.write(buffer, 0, 8);
		}
	}

	/**
	 * Writes <code>count</code> of <code>float</code> values from specified <code>values</code>.
	 *
	 * @param values
	 * Source array.
	 *
	 * @param offset
	 * The offset in *values* where data will be read.
	 *
	 * @param count
	 * The number of values to be read from *values* and written to underlying OutputStream.
	 *
	 * @exception IOException
	 * in case of errors when writing to the underlying stream
	 */
	public void writeFloats(float[] values, int offset, int count) throws IOException
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			converter.putFloat(values[offset], buffer, 0);
			output.write(buffer, 0, 4);
		}
	}

	/**
	 * Writes <code>count</code> of <code>double</code> values from specified <code>values</code>.
	 *
	 * @param values
	 * Source array.
	 *
	 * @param offset
	 * The offset in *values* where data will be read.
	 *
	 * @param count
	 * The number of values to be read from *values* and written to underlying OutputStream.
	 *
	 * @exception IOException
	 * in case of errors when writing to the underlying stream
	 */
	public void writeDoubles(double[] values, int offset, int count) throws IOException
	{
		for (int i = 0; i < count; ++i, ++offset)
		{
			converter.putDouble(values[offset], buffer, 0);
			output.write(buffer, 0, 8);
		}
	}

}
