/*
 * Holds red, green and blue components as separate ints in a Struct subtype. The setters store any
 * int, so nothing limits a component to the 0–255 range.
 */
package com.aspose.imaging.internal.records5;

public class Color3 extends Struct
{
	private int red;
	private int green;
	private int blue;

	public final int getRed()
	{
		return this.red;
	}

	public final void setRed(int value)
	{
		this.red = value;
	}

	public final int getGreen()
	{
		return this.green;
	}

	public final void setGreen(int value)
	{
		this.green = value;
	}

	public final int getBlue()
	{
		return this.blue;
	}

	public final void setBlue(int value)
	{
		this.blue = value;
	}
}
