/*
 * Mutable holder for three int colour channels. Neither the constructor nor the setters check
 * range, so any int is kept as given.
 */
package com.aspose.imaging.internal.structures;

public class Rgb
{
	private int red;
	private int green;
	private int blue;

	public Rgb(int r, int g, int b)
	{
		this.red = r;
		this.green = g;
		this.blue = b;
	}

	public int getRed()
	{
		return red;
	}

	public void setRed(int value)
	{
		red = value;
	}

	public int getGreen()
	{
		return green;
	}

	public void setGreen(int value)
	{
		green = value;
	}

	public int getBlue()
	{
		return blue;
	}

	public void setBlue(int value)
	{
		blue = value;
	}
}
