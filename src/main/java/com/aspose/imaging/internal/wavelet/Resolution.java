/*
 * Plain holder for one resolution's width, height, code-block count and subband array. Setters
 * store values as given and the array by reference, and nothing checks the fields against each
 * other.
 */
package com.aspose.imaging.internal.wavelet;

public class Resolution
{
	private long width;
	private long height;
	private long numCodeBlocks;
	private Subband[] subbands;
	public long getNumCodeBlocks()
	{
		return numCodeBlocks;
	}
	public void setNumCodeBlocks(long value)
	{
		numCodeBlocks = value;
	}
	public long getWidth()
	{
		return width;
	}
	public void setWidth(long value)
	{
		width = value;
	}
	public long getHeight()
	{
		return height;
	}
	public void setHeight(long value)
	{
		height = value;
	}
	public Subband[] getSubbands()
	{
		return subbands;
	}
	public void setSubbands(Subband[] value)
	{
		subbands = value;
	}
}
