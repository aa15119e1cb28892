/*
 * Holds settings for GIF export: frame size, whether hidden slides are exported, transition frame
 * rate and a default delay. The constructor sets the frame rate to 25, the frame size to a copy of
 * Size2.EMPTY and the delay to 1000, while exportHiddenSlides keeps Java's default of false.
 */
package com.aspose.slides;

import java.awt.Dimension;

public class GifOptions extends SaveOptions implements IGifOptions
{
	private com.aspose.slides.internal.fs.Size2 frameSizeData;
	private boolean exportHiddenSlides;
	private int transitionFps;
	private int defaultDelay;

	public GifOptions()
	{
		frameSizeData = new com.aspose.slides.internal.fs.Size2();

		setTransitionFps(25);
		setFrameSizeData(com.aspose.slides.internal.fs.Size2.EMPTY.copy());
		setDefaultDelay(1000);
	}

	/**
	 * The frame size is kept as an internal Size2, and the public pair converts it to and from
	 * java.awt.Dimension. Both internal accessors call copy() on the value passing through.
	 */
	public final java.awt.Dimension getFrameSize()
	{
		return com.aspose.slides.internal.fs.Size2.toDimension(getFrameSizeData());
	}
	com.aspose.slides.internal.fs.Size2 getFrameSizeData()
	{
		return frameSizeData.copy();
	}
	public final void setFrameSize(java.awt.Dimension value)
	{
		setFrameSizeData(com.aspose.slides.internal.fs.Size2.fromDimension(value));
	}
	void setFrameSizeData(com.aspose.slides.internal.fs.Size2 value)
	{
		frameSizeData = value.copy();
	}

	public final boolean getExportHiddenSlides()
	{
		return exportHiddenSlides;
	}
	public final void setExportHiddenSlides(boolean value)
	{
		exportHiddenSlides = value;
	}

	public final int getTransitionFps()
	{
		return transitionFps;
	}
	public final void setTransitionFps(int value)
	{
		transitionFps = value;
	}

	public final int getDefaultDelay()
	{
		return defaultDelay;
	}
	public final void setDefaultDelay(int value)
	{
		defaultDelay = value;
	}
}
