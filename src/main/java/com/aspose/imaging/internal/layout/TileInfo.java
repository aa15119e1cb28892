/*
 * Holds the geometry and data placement of one tile entry. It has a width, a height, X and Y
 * offsets, a data offset and size, flags and a float scale, plus an array of Track objects. Header
 * creates three of these in its constructor. The Track array is null until setTiles runs, and it
 * is stored by reference.
 */
package com.aspose.imaging.internal.layout;

public class TileInfo
{
	private int Width;
	private int Height;
	private int OffsetX;
	private int OffsetY;
	private long DataOffset;
	/**
	 * Not allocated here, unlike Header's tile slots, so readers must allow for null.
	 */
	private Track[] Tiles;
	private long DataSize;
	private int Flags;
	private float Scale;

	public int getWidth()
	{
		return this.Width;
	}

	public void setWidth(int value)
	{
		this.Width = value;
	}

	public int getHeight()
	{
		return this.Height;
	}

	public void setHeight(int value)
	{
		this.Height = value;
	}

	public int getOffsetX()
	{
		return this.OffsetX;
	}

	public void setOffsetX(int value)
	{
		this.OffsetX = value;
	}

	public int getOffsetY()
	{
		return this.OffsetY;
	}

	public void setOffsetY(int value)
	{
		this.OffsetY = value;
	}

	public long getDataOffset()
	{
		return this.DataOffset;
	}

	public void setDataOffset(long value)
	{
		this.DataOffset = value;
	}

	public Track[] getTiles()
	{
		return this.Tiles;
	}

	public void setTiles(Track[] value)
	{
		this.Tiles = value;
	}

	public long getDataSize()
	{
		return this.DataSize;
	}

	public void setDataSize(long value)
	{
		this.DataSize = value;
	}

	public int getFlags()
	{
		return this.Flags;
	}

	public void setFlags(int value)
	{
		this.Flags = value;
	}

	public float getScale()
	{
		return this.Scale;
	}

	public void setScale(float value)
	{
		this.Scale = value;
	}

	public TileInfo()
	{
	}
}
