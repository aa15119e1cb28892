package com.aspose.imaging.internal.png5;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PngImageException;
import com.aspose.imaging.system.io.Stream;

/**
 * Represents an implementation of data stream for PNG format.
 */
public class DataStream extends StreamContainer
{

	/**
	 * Initializes a new instance of the {@link DataStream} class.
	 * 
	 * @param baseStream The base stream.
	 */
	public DataStream(Stream baseStream)
	{
		super(baseStream);
	}

	/**
	 * Initializes a new instance of the {@link DataStream} class.
	 * 
	 * @param baseStream The base stream.
	 * @param dispose The dispose flag passed to the base container.
	 */
	public DataStream(Stream baseStream, boolean dispose)
	{
		super(baseStream, dispose);
	}	
	
	/**
	 * Reads a big-endian 16-bit value.
	 */
	public int clearDisposeStreamOnClose()
	{
		byte[] buffer = new byte[2];
		if (this.read(buffer, 0, buffer.length) < buffer.length)
		{
			throw new PngImageException("Could not read data.");
		}
		return (buffer[0] & 0xFF) << 8 | (buffer[1] & 0xFF);
	}

	/**
	 * Reads a big-endian 32-bit value.
	 */
	public int readInt32()
	{
		byte[] buffer = new byte[4];
		if (this.read(buffer, 0, buffer.length) < buffer.length)
		{
			throw new PngImageException("Could not read data.");
		}
		return ((buffer[0] & 0xFF) << 24) | ((buffer[1] & 0xFF) << 16) | ((buffer[2] & 0xFF) << 8) | (buffer[3] & 0xFF);
	}

	/**
	 * Writes the specified value.
	 * 
	 * @param value The value.
	 */
	public void writeUInt16(int value)
	{
		byte[] buffer = new byte[2];
		buffer[0] = (byte)((value >> 8) & 0xFF);
		buffer[1] = (byte)(value & 0xFF);
		this.write(buffer, 0, buffer.length);
	}

	/**
	 * Writes the specified value.
	 * 
	 * @param value The value.
	 */
	public void writeUInt32(long value)
	{
		byte[] buffer = new byte[4];
		buffer[0] = (byte) ((value >> 24) & 0xFF);
		buffer[1] = (byte) ((value >> 16) & 0xFF);
		buffer[2] = (byte) ((value >> 8) & 0xFF);
		buffer[3] = (byte) (value & 0xFF);
		this.write(buffer, 0, buffer.length);
	}

}
