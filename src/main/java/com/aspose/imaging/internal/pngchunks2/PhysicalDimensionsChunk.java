package com.aspose.imaging.internal.pngchunks2;

import com.aspose.imaging.internal.helpers.BigEndianReader;

/**
 * Represents the size of physical pixel.
 */
public class PhysicalDimensionsChunk extends PngChunk
{

	/**
	 * Gets or sets count of pixels per unit along X.
	 */
	private int pixelsPerUnitX;

	/**
	 * Gets or sets count of pixels per unit along Y.
	 */
	private int pixelsPerUnitY;

	/**
	 * Gets or sets unit specifier.
	 */
	private int unitSpecifier;


	public int getPixelsPerUnitX()
	{
		return this.pixelsPerUnitX;
	}
	
	public void setPixelsPerUnitX(int value)
	{
		this.pixelsPerUnitX = value;
	}

	public int getPixelsPerUnitY()
	{
		return this.pixelsPerUnitY;
	}

	public void setPixelsPerUnitY(int value)
	{
		this.pixelsPerUnitY = value;
	}

	public int getUnitSpecifier()
	{
		return this.unitSpecifier;
	}

	public void setUnitSpecifier(int value)
	{
		this.unitSpecifier = value;
	}
	
	/**
	 * 13 bytes: the type, 32-bit X and Y counts written as unsigned patterns, and a one-byte unit.
	 */
	@Override
	protected byte[] encodeData()
	{
		byte[] bytes = new byte[13];
		BigEndianReader.writeLongAsInt32(ChunkType.PhysicalDimensions, bytes, 0); 
		BigEndianReader.writeLongAsInt32(0xFFFFFFFFL & this.pixelsPerUnitX, bytes, 4);
		BigEndianReader.writeLongAsInt32(0xFFFFFFFFL & this.pixelsPerUnitY, bytes, 8);
		// Only the low byte of unitSpecifier is kept.
		bytes[12] = (byte)this.unitSpecifier;
		return bytes;
	}	
}
