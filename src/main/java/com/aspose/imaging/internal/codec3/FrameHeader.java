/*
 * Holds per-frame header values: the key-frame and clamping flags, the segmentation switch, the
 * frame width and height, and four-entry arrays of quantizer indices and filter levels.
 */
package com.aspose.imaging.internal.codec3;

public class FrameHeader
{
	private boolean keyFrame;
	private boolean colorSpaceClamp;
	private boolean segmentationEnabled;
	/**
	 * Both four-entry arrays are handed out by reference, so writes through the getters change the
	 * header; the setters replace the array itself.
	 */
	private byte[] quantIndices = new byte[4];
	private byte[] filterLevels = new byte[4];
	private int width;
	private int height;

	boolean isKeyFrame()
	{
		return keyFrame;
	}

	void setKeyFrame(boolean keyFrame)
	{
		this.keyFrame = keyFrame;
	}

	boolean isColorSpaceClamp()
	{
		return colorSpaceClamp;
	}

	void setColorSpaceClamp(boolean colorSpaceClamp)
	{
		this.colorSpaceClamp = colorSpaceClamp;
	}

	public boolean isSegmentationEnabled()
	{
		return segmentationEnabled;
	}

	public void setSegmentationEnabled(boolean segmentationEnabled)
	{
		this.segmentationEnabled = segmentationEnabled;
	}

	byte[] getQuantIndices()
	{
		return quantIndices;
	}

	void setQuantIndices(byte[] quantIndices)
	{
		this.quantIndices = quantIndices;
	}

	byte[] getFilterLevels()
	{
		return filterLevels;
	}

	void setFilterLevels(byte[] filterLevels)
	{
		this.filterLevels = filterLevels;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}
}
