/*
 * Encodes a truecolor background chunk body from a packed RGB integer.
 */
package com.aspose.imaging.internal.pngchunks2;

import com.aspose.imaging.internal.helpers.BigEndianReader;

/**
 * Represents RGB background.
 */
public class BackgroundRgbChunk extends BackgroundChunk
{

	/**
	 * Gets or sets background RGB color.
	 */
	private int rgb;

	public int getRgb()
	{
		return this.rgb;
	}
	public void setRgb(int value)
	{
		this.rgb = value;
	}

	@Override
	protected byte[] encodeData()
	{
		// Each sample takes two bytes, and only the low byte is filled. For example, rgb 0x123456
		// yields bytes 4 to 9 as 00 12 00 34 00 56. Bits above 24 are masked off.
		byte[] bytes = new byte[10];
		BigEndianReader.writeLongAsInt32(ChunkType.Background, bytes, 0);
		int r = this.rgb >> 16 & 255;
		int g = this.rgb >> 8 & 255;
		int b = this.rgb & 255;
		bytes[5] = (byte)r;
		bytes[7] = (byte)g;
		bytes[9] = (byte)b;
		return bytes;
	}
}
