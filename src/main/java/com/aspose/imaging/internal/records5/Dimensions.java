/*
 * Holds an integer width and height in a Struct subtype, and stores zero or negative values
 * without any check.
 */
package com.aspose.imaging.internal.records5;

public class Dimensions extends Struct
{
	private int width;
	private int height;

	public final int getWidth()
	{
		return this.width;
	}

	public final void setWidth(int value)
	{
		this.width = value;
	}

	public final int getHeight()
	{
		return this.height;
	}

	public final void setHeight(int value)
	{
		this.height = value;
	}
}
