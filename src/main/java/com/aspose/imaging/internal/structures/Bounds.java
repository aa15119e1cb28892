/*
 * Mutable holder for six values passed in together through the constructor. left and top are ints
 * while the other four are shorts.
 */
package com.aspose.imaging.internal.structures;

public class Bounds
{
	private int left;
	private int top;
	private short right;
	private short bottom;
	private short weight;
	private short style;

	/**
	 * No checks are made; values are stored exactly as passed.
	 */
	public Bounds(int left, int top, short right, short bottom, short weight, short style)
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.weight = weight;
		this.style = style;
	}

	public int getLeft()
	{
		return left;
	}

	public void setLeft(int value)
	{
		left = value;
	}

	public int getTop()
	{
		return top;
	}

	public void setTop(int value)
	{
		top = value;
	}

	public short getRight()
	{
		return right;
	}

	/**
	 * Takes a short, so an int value must be narrowed by the caller. Outside -32768..32767, the
	 * cast wraps.
	 */
	public void setRight(short value)
	{
		right = value;
	}

	public short getBottom()
	{
		return bottom;
	}

	public void setBottom(short value)
	{
		bottom = value;
	}

	public short getWeight()
	{
		return weight;
	}

	public void setWeight(short value)
	{
		weight = value;
	}

	public short getStyle()
	{
		return style;
	}

	public void setStyle(short value)
	{
		style = value;
	}
}
