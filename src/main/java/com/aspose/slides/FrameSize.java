/*
 * Mutable width and height pair in doubles that prints, compares by value and clones; copy, clone
 * and Clone each build a fresh instance and fill it through copyTo, and CloneTo fills a
 * caller-given one the same way.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.StringUtil;

class FrameSize extends com.aspose.slides.internal.events2.CloneableValue
{
	private double height;
	public final double getHeight()
	{
		return height;
	}
	public final void setHeight(double value)
	{
		height = value;
	}
	private double width;
	public final double getWidth()
	{
		return width;
	}
	public final void setWidth(double value)
	{
		width = value;
	}

	public FrameSize(){
	}

	public FrameSize(double width, double height)
	{
		this.height = height;
		this.width = width;
	}


	@Override
	public String toString()
	{
		// Both values print with one decimal, so width 10 and height 7.5 give "Width = 10.0 Height
		// = 7.5".
		return StringUtil.format("Width = {0:0.0} Height = {1:0.0}", this.width, this.height);
	}

	public void copyTo(FrameSize frameSize)
	{
		frameSize.height = height;
		frameSize.width = width;
	}

	public FrameSize copy()
	{
		FrameSize FrameSize = new FrameSize();
		copyTo(FrameSize);
		return FrameSize;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean sameSize(FrameSize other)
	{
		return other.height == height && other.width == width;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Equality is exact double comparison of both dimensions; null or any object that is not a
		// FrameSize gives false.
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof FrameSize))
		{
			return false;
		}

		return sameSize((FrameSize)obj);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object frameSize)
	{
		// The argument must be a FrameSize, or the cast throws ClassCastException.
		copyTo((FrameSize)frameSize);
	}
}
