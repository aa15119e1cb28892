/*
 * Encodes a grayscale background chunk body from a single gray level.
 */
package com.aspose.imaging.internal.pngchunks2;

import com.aspose.imaging.internal.helpers.BigEndianReader;

/**
 * Represents grayscale background.
 */
public class BackgroundGrayChunk extends BackgroundChunk
{

	/**
	 * Gets or sets the gray background value.
	 */
	private int gray;

	public int getGray()
	{
		return this.gray;
	}
	
	public void setGray(int value)
	{
		this.gray = value;
	}

	@Override
	protected byte[] encodeData()
	{
		// The body is the four-byte chunk type followed by the two-byte gray value written by
		// writeInt16, six bytes in all.
		byte[] bytes = new byte[6];
		BigEndianReader.writeLongAsInt32(ChunkType.Background, bytes, 0);
		BigEndianReader.writeInt16(this.gray, bytes, 4);
		return bytes;
	}	
	
	
}
