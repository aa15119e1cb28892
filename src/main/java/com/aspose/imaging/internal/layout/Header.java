/*
 * Describes a header with a version, revision, flags, count, time, size and offset, plus an array
 * of TileInfo entries. The constructor fills that array with three new TileInfo objects, so a
 * fresh header never has null tile slots. A caller can still swap in an array of another length
 * with setTileInfos, which stores the array by reference.
 */
package com.aspose.imaging.internal.layout;

public class Header
{
	/**
	 * Sized to three here, and the constructor below fills each slot.
	 */
	private TileInfo[] TileInfos = new TileInfo[3];
	private int Version;
	private int Revision;
	private int Flags;
	private int Count;
	private long Time;
	private long Size;
	private long Offset;

	public int getVersion()
	{
		return this.Version;
	}

	public void setVersion(int value)
	{
		this.Version = value;
	}

	public int getRevision()
	{
		return this.Revision;
	}

	public void setRevision(int value)
	{
		this.Revision = value;
	}

	public int getFlags()
	{
		return this.Flags;
	}

	public void setFlags(int value)
	{
		this.Flags = value;
	}

	public int getCount()
	{
		return this.Count;
	}

	public void setCount(int value)
	{
		this.Count = value;
	}

	public long getTime()
	{
		return this.Time;
	}

	public void setTime(long value)
	{
		this.Time = value;
	}

	public long getSize()
	{
		return this.Size;
	}

	public void setSize(long value)
	{
		this.Size = value;
	}

	public long getOffset()
	{
		return this.Offset;
	}

	public void setOffset(long value)
	{
		this.Offset = value;
	}

	public TileInfo[] getTileInfos()
	{
		return this.TileInfos;
	}

	public void setTileInfos(TileInfo[] value)
	{
		this.TileInfos = value;
	}

	public Header()
	{
		// Allocates one TileInfo per slot so callers can set fields on getTileInfos()[i] for i
		// from 0 to 2 without creating the object first.
		for (int i = 0; i < 3; i++)
		{
			this.TileInfos[i] = new TileInfo();
		}
	}
}
