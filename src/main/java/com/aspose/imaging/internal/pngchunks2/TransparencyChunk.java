/*
 * Encodes a transparency chunk body from a raw byte array that is written unchanged after the
 * chunk type.
 */
package com.aspose.imaging.internal.pngchunks2;

import com.aspose.imaging.internal.arrays.ByteArrayConverter;
import com.aspose.imaging.internal.helpers.BigEndianReader;

/**
 * Represents transparency data of the image.
 */
public class TransparencyChunk extends PngChunk
{

	/**
	 * Gets or sets the data.
	 */
	private byte[] data = ByteArrayConverter.EMPTY;

	public byte[] getData()
	{
		return data;
	}

	public void setData(byte[] value)
	{
		data = value;
	}

	public TransparencyChunk()
	{

	}

	/**
	 * Stores the given array itself, so later changes to it show up in the encoded output.
	 */
	public TransparencyChunk(byte[] data)
	{
		this.data = data;
	}

	@Override
	protected byte[] encodeData()
	{
		// With the default empty array, the body is only the four type bytes and writeTo writes a
		// length of 0.
		byte[] bytes = new byte[4 + data.length];
		BigEndianReader.writeLongAsInt32(ChunkType.Transparency, bytes, 0);
		System.arraycopy(data, 0, bytes, 4, data.length);
		return bytes;
	}	
}
