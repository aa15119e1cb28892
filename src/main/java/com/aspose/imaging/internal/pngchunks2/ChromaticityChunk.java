package com.aspose.imaging.internal.pngchunks2;

import com.aspose.imaging.Point;
import com.aspose.imaging.internal.helpers.BigEndianReader;

/**
 * Represents the chromacity (primary chromaticities and white point) of PNG image.
 */
public class ChromaticityChunk extends PngChunk
{
	/**
	 * Gets or sets the blue point.
	 */
	private Point blue = new Point();

	/**
	 * Gets or sets the green point.
	 */
	private Point green = new Point();

	/**
	 * Gets or sets the red point.
	 */
	private Point red = new Point();

	/**
	 * Gets or sets the white point.
	 */
	private Point white = new Point();

	/**
	 * Setters copy into the held points, so references from the getters stay live.
	 */
	public Point getBlue()
	{
		return this.blue;
	}

	public void setBlue(Point value)
	{
		value.CloneTo(this.blue);
	}

	public Point getGreen()
	{
		return this.green;
	}

	public void setGreen(Point value)
	{
		value.CloneTo(this.green);
	}

	public Point getRed()
	{
		return this.red;
	}

	public void setRed(Point value)
	{
		value.CloneTo(this.red);
	}

	public Point getWhite()
	{
		return this.white;
	}
	public void setWhite(Point value)
	{
		value.CloneTo(this.white);
	}

	/**
	 * 36 bytes: the 4-byte type, then eight 32-bit values in the order white, red, green, blue, X
	 * before Y. The mask writes each int as its unsigned 32-bit pattern.
	 */
	@Override
	protected byte[] encodeData()
	{
		byte[] bytes = new byte[36];
		BigEndianReader.writeLongAsInt32(ChunkType.Chromaticity, bytes, 0);
		BigEndianReader.writeLongAsInt32(0xFFFFFFFFL & this.white.getX(), bytes, 4);
		BigEndianReader.writeLongAsInt32(0xFFFFFFFFL & this.white.getY(), bytes, 8);
		BigEndianReader.writeLongAsInt32(0xFFFFFFFFL & this.red.getX(), bytes, 12);
		BigEndianReader.writeLongAsInt32(0xFFFFFFFFL & this.red.getY(), bytes, 16);
		BigEndianReader.writeLongAsInt32(0xFFFFFFFFL & this.green.getX(), bytes, 20);
		BigEndianReader.writeLongAsInt32(0xFFFFFFFFL & this.green.getY(), bytes, 24);
		BigEndianReader.writeLongAsInt32(0xFFFFFFFFL & this.blue.getX(), bytes, 28);
		BigEndianReader.writeLongAsInt32(0xFFFFFFFFL & this.blue.getY(), bytes, 32);
		return bytes;
	}	
}
