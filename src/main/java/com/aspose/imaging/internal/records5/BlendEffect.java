/*
 * Stores an Operation reference, four integer edges and an integer alpha for an Effect subtype.
 * Every accessor reads or writes its field directly, with no range checks. Alpha is not clamped,
 * and the edges are not ordered, so left may exceed right.
 */
package com.aspose.imaging.internal.records5;

public final class BlendEffect extends Effect
{
	private Operation operation;
	private int left;
	private int top;
	private int right;
	private int bottom;
	private int alpha;

	public final Operation getOperation()
	{
		return this.operation;
	}

	public final void setOperation(Operation value)
	{
		this.operation = value;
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

	public final int getBottom()
	{
		return this.bottom;
	}

	public final void setBottom(int value)
	{
		this.bottom = value;
	}

	public final int getAlpha()
	{
		return this.alpha;
	}

	public final void setAlpha(int value)
	{
		this.alpha = value;
	}
}
