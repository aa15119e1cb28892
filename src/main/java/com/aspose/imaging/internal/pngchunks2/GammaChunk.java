package com.aspose.imaging.internal.pngchunks2;

import com.aspose.imaging.internal.helpers.BigEndianReader;

/**
 * Represents gamma data for PNG image.
 */
public class GammaChunk extends PngChunk
{

	/**
	 * Gets or sets the gamma value.
	 */
	private int gamma;

	public int getGamma()
	{
		return this.gamma;
	}

	public void setGamma(int value)
	{
		this.gamma = value;
	}

	/**
	 * The gamma is written unscaled as its unsigned 32-bit pattern after the type.
	 */
	@Override
	protected byte[] encodeData()
	{
		byte[] bytes = new byte[8];
		BigEndianReader.writeLongAsInt32(ChunkType.Gamma, bytes, 0); 
		BigEndianReader.writeLongAsInt32(0xFFFFFFFFL & this.gamma, bytes, 4);
		return bytes;
	}	
}
