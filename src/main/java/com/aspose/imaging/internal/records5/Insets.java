/*
 * Holds a left and a top integer offset in a Struct subtype, stored without checks.
 */
package com.aspose.imaging.internal.records5;

public class Insets extends Struct
{
	private int left;
	private int top;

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
}
