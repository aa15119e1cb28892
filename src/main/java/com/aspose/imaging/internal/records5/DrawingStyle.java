/*
 * Carries fifteen independent style values for a Block subtype: a short type and flags, int size,
 * offset, three edges, count and mode, float scale, ratio and start coordinates, a long timestamp
 * and a Spline brush. Each getter and setter pair touches only its own field, so there is no
 * shared state and no required call order. No value is validated.
 */
package com.aspose.imaging.internal.records5;

public class DrawingStyle extends Block
{
	private short type;
	private int size;
	private float scale;
	private int offset;
	private short flags;
	private float ratio;
	/**
	 * Only three edges are stored here, with no bottom field, while BlendEffect keeps all four.
	 */
	private int left;
	private int top;
	private int right;
	/**
	 * The Spline is held by reference, so later changes through its setters are seen via getBrush.
	 */
	private Spline brush;
	/**
	 * This is the only 64-bit field; the other numbers are 16 or 32 bits wide.
	 */
	private long timestamp;
	/**
	 * Count is stored on its own, and nothing ties it to the brush's point array length.
	 */
	private int count;
	private float startX;
	private float startY;
	private int mode;

	public final short getType()
	{
		return this.type;
	}

	public final void setType(short value)
	{
		this.type = value;
	}

	public final int getSize()
	{
		return this.size;
	}

	public final void setSize(int value)
	{
		this.size = value;
	}

	public final float getScale()
	{
		return this.scale;
	}

	public final void setScale(float value)
	{
		this.scale = value;
	}

	public final int getOffset()
	{
		return this.offset;
	}

	public final void setOffset(int value)
	{
		this.offset = value;
	}

	public final short getFlags()
	{
		return this.flags;
	}

	public final void setFlags(short value)
	{
		this.flags = value;
	}

	public final float getRatio()
	{
		return this.ratio;
	}

	public final void setRatio(float value)
	{
		this.ratio = value;
	}

	public final int getLeft()
	{
		return this.left;
	}

	public final void setLeft(int value)
	{
		this.left = value;
	}

	public final int getTop()
	{
		return this.top;
	}

	public final void setTop(int value)
	{
		this.top = value;
	}

	public final int getRight()
	{
		return this.right;
	}

	public final void setRight(int value)
	{
		this.right = value;
	}

	public final Spline getBrush()
	{
		return this.brush;
	}

	public final void setBrush(Spline value)
	{
		this.brush = value;
	}

	public final long getTimestamp()
	{
		return this.timestamp;
	}

	public final void setTimestamp(long value)
	{
		this.timestamp = value;
	}

	public final int getCount()
	{
		return this.count;
	}

	public final void setCount(int value)
	{
		this.count = value;
	}

	public final float getStartX()
	{
		return this.startX;
	}

	public final void setStartX(float value)
	{
		this.startX = value;
	}

	public final float getStartY()
	{
		return this.startY;
	}

	public final void setStartY(float value)
	{
		this.startY = value;
	}

	public final int getMode()
	{
		return this.mode;
	}

	public final void setMode(int value)
	{
		this.mode = value;
	}
}
