/*
 * Holds the settings of one channel: its size, bit depth, timestamp, flags, gain, offset, an array
 * of Segment objects and an array of double values. The class has no logic of its own, and each
 * property has a plain getter and setter. Both arrays are stored and returned by reference, so a
 * caller that edits a returned array also changes this channel.
 */
package com.aspose.imaging.internal.layout;

public class Channel
{
	private int ChannelId;
	private int Width;
	private int Height;
	private int BitDepth;
	private long Timestamp;
	/**
	 * Null on a new instance until setSegments stores an array.
	 */
	private Segment[] Segments;
	private int Flags;
	private double Gain;
	/**
	 * Starts as a zero-filled array of 100 entries, so getValues on a new instance returns a
	 * usable array. setValues replaces the array instead of copying into it, and it may store an
	 * array of any length, or null.
	 */
	private double[] Values = new double[100];
	private long Offset;

	public int getChannelId()
	{
		return this.ChannelId;
	}

	public void setChannelId(int value)
	{
		this.ChannelId = value;
	}

	public int getWidth()
	{
		return this.Width;
	}

	public void setWidth(int value)
	{
		this.Width = value;
	}

	public int getHeight()
	{
		return this.Height;
	}

	public void setHeight(int value)
	{
		this.Height = value;
	}

	public int getBitDepth()
	{
		return this.BitDepth;
	}

	public void setBitDepth(int value)
	{
		this.BitDepth = value;
	}

	public long getTimestamp()
	{
		return this.Timestamp;
	}

	public void setTimestamp(long value)
	{
		this.Timestamp = value;
	}

	public Segment[] getSegments()
	{
		return this.Segments;
	}

	public void setSegments(Segment[] value)
	{
		this.Segments = value;
	}

	public int getFlags()
	{
		return this.Flags;
	}

	public void setFlags(int value)
	{
		this.Flags = value;
	}

	public double getGain()
	{
		return this.Gain;
	}

	public void setGain(double value)
	{
		this.Gain = value;
	}

	public double[] getValues()
	{
		return this.Values;
	}

	public void setValues(double[] value)
	{
		this.Values = value;
	}

	public long getOffset()
	{
		return this.Offset;
	}

	public void setOffset(long value)
	{
		this.Offset = value;
	}

	public Channel()
	{
	}
}
