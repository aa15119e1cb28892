/*
 * A plain mutable record for one key frame. It holds a time, a duration, a double value and a
 * ByteStore curve, which stays null until setCurve stores one and is shared by reference.
 */
package com.aspose.imaging.internal.layout;

import com.aspose.imaging.internal.binaryio.ByteStore;

public class KeyFrame
{
	private long Time;
	private long Duration;
	private double Value;
	private ByteStore Curve;

	public long getTime()
	{
		return this.Time;
	}

	public void setTime(long value)
	{
		this.Time = value;
	}

	public long getDuration()
	{
		return this.Duration;
	}

	public void setDuration(long value)
	{
		this.Duration = value;
	}

	public double getValue()
	{
		return this.Value;
	}

	public void setValue(double value)
	{
		this.Value = value;
	}

	public ByteStore getCurve()
	{
		return this.Curve;
	}

	public void setCurve(ByteStore value)
	{
		this.Curve = value;
	}

	public KeyFrame()
	{
	}
}
