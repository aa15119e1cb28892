package com.aspose.imaging.internal.psdheader;

import java.io.ByteArrayOutputStream;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.BigEndianReader;

/** 
 Represents 'Color Data' section of PSD file header.
*/
public class ColorDataSection
{

	/**
	 * Reads are capped at 64 KiB per chunk, so a large declared length does not allocate its whole
	 * buffer before any bytes have arrived.
	 */
	private static final int READ_CHUNK_SIZE = 64 * 1024;

	private byte[] privateData = new byte[0];

	/** 
	 Gets the data. Never returns null; an empty array is returned instead.
	*/
	public byte[] getData()
	{
		return this.privateData;
	}

	/** 
	 Sets the data. A null value is stored as an empty array.
	*/
	public void setData(byte[] value)
	{
		if (value != null) 
		{
			this.privateData = value;
		}
		else 
		{
			this.privateData = new byte[0];
		}
	}

	/** 
	 Reads a 'Color Data Section' block from the stream.
	 
	 @param stream The stream to read the block from. 
	*/
	public static ColorDataSection read(StreamContainer stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		ColorDataSection colorDataSection = new ColorDataSection();

		byte[] dataLengthBytes;
		dataLengthBytes = new byte[4];
		if (stream.read(dataLengthBytes) != dataLengthBytes.length)
		{
			throw new PsdImageException("Cannot read ColorData section. There is not enough bytes to read from.");
		}

		// The length is a signed big-endian 32-bit value, so a top bit that is set reads as
		// negative and is rejected below.
		int dataLength = BigEndianReader.toInt32(dataLengthBytes, 0);
		if (dataLength < 0)
		{
			throw new PsdImageException("Cannot read ColorData section. The section length is not valid.");
		}

		byte[] data = readData(stream, dataLength);

		colorDataSection.setData(data);
		return colorDataSection;
	}

	private static byte[] readData(StreamContainer stream, int length)
	{
		// A zero length gives a zero-size buffer, the loop never runs, and the section comes back
		// with an empty array.
		int bufferSize = Math.min(length, READ_CHUNK_SIZE);
		ByteArrayOutputStream output = new ByteArrayOutputStream(bufferSize);
		byte[] buffer = new byte[bufferSize];
		int remaining = length;
		while (remaining > 0)
		{
			int count = Math.min(remaining, buffer.length);
			// The final short chunk gets its own array so the length check compares the exact
			// count; for a length of 70000 that is one 65536 chunk and then one of 4464.
			byte[] chunk = count == buffer.length ? buffer : new byte[count];
			if (stream.read(chunk) != count)
			{
				throw new PsdImageException("Cannot read ColorData section. There is not enough bytes to read from.");
			}

			output.write(chunk, 0, count);
			remaining -= count;
		}

		return output.toByteArray();
	}

	/** 
	 Writes a 'Color Data Section' block to the stream.
	 
	 @param stream The stream to write the block to. 
	*/
	public void write(StreamContainer stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		// The length prefix is written first, so read can parse the section back from its 4-byte
		// big-endian count.
		stream.write(BigEndianReader.getBytes((int)this.getData().length));
		stream.write(this.getData());
	}
}
