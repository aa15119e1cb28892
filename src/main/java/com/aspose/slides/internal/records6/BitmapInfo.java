/*
 * Holds the fields of a bitmap record on top of a FlaggedRecord built from a StyleRecord. Width,
 * height, depth, name and raw bytes are plain values set by the reader, and isBitmap reads flag
 * bit 15 of the base record. The size rectangle belongs to this object and is created in the
 * constructor, so setSize copies into it rather than replacing it.
 */
package com.aspose.slides.internal.records6;

import com.aspose.slides.internal.buffering.RectangleF2;

public class BitmapInfo extends FlaggedRecord
{
	private int width;
	private int height;
	private int depth;
	private RectangleF2 size;
	private String name;
	private byte[] data;

	public BitmapInfo(StyleRecord baseRecord)
	{
		super(baseRecord);
		// The rectangle is created here so that setSize always has an existing instance to copy
		// into.
		size = new RectangleF2();
	}

	public final boolean isBitmap()
	{
		return this.hasFlagBit(15);
	}

	public final int getWidth()
	{
		return width;
	}

	public final void setWidth(int value)
	{
		width = value;
	}

	public final int getHeight()
	{
		return height;
	}

	public final void setHeight(int value)
	{
		height = value;
	}

	public final int getDepth()
	{
		return depth;
	}

	public final void setDepth(int value)
	{
		depth = value;
	}

	public final RectangleF2 getSize()
	{
		return size;
	}

	public final void setSize(RectangleF2 value)
	{
		// Copies the caller's values into the rectangle this object owns, so later changes to
		// value do not reach this record. getSize returns that owned instance itself, so edits
		// made through its result do.
		value.copyTo(size);
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	public final void setData(byte[] value)
	{
		// Keeps the caller's array reference; Java makes no copy.
		data = value;
	}
}
