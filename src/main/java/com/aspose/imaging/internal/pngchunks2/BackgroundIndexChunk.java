package com.aspose.imaging.internal.pngchunks2;

import com.aspose.imaging.internal.helpers.BigEndianReader;

/**
 * Represents indexed background compatible with the color palette.
 */
public class BackgroundIndexChunk extends BackgroundChunk
{

	/**
	 * Gets or sets index of the palette.
	 */
	private int paletteIndex;

	public int getPaletteIndex()
	{
		return this.paletteIndex;
	}
	
	public void setPaletteIndex(int value)
	{
		this.paletteIndex = value;
	}

	/**
	 * 5 bytes: the type plus a one-byte index. Indexes above 255 keep only their low 8 bits.
	 */
	@Override
	protected byte[] encodeData()
	{
		byte[] bytes = new byte[5];
		BigEndianReader.writeLongAsInt32(ChunkType.Background, bytes, 0);
		bytes[4] = (byte)this.paletteIndex;
		return bytes;
	}
	
}
