/*
 * Holds one segment's settings. These are an id, level, order and mode, a start and end, a size, a
 * delay and a count, along with an array of Header objects, an IntSequence of bounds and a
 * FloatStore style. Channel keeps an array of these segments. Each Header, once created, starts
 * with three TileInfo entries, and these lead on to Track and SampleTable. Every reference field
 * is null until its setter runs, and the setters store the given object without copying it.
 */
package com.aspose.imaging.internal.layout;

import com.aspose.imaging.internal.binaryio.FloatStore;
import com.aspose.imaging.internal.binaryio.IntSequence;

public class Segment
{
	private int Id;
	private int Level;
	private int Order;
	private int Mode;
	private long Start;
	private long End;
	/**
	 * Null until setHeaders runs. Unlike the tile array inside Header, this array is never
	 * allocated or filled here.
	 */
	private Header[] Headers;
	private long Size;
	/**
	 * Shared by reference with whoever passed it to setBounds.
	 */
	private IntSequence Bounds;
	private FloatStore Style;
	private long Delay;
	private int Count;

	public int getId()
	{
		return this.Id;
	}

	public void setId(int value)
	{
		this.Id = value;
	}

	public int getLevel()
	{
		return this.Level;
	}

	public void setLevel(int value)
	{
		this.Level = value;
	}

	public int getOrder()
	{
		return this.Order;
	}

	public void setOrder(int value)
	{
		this.Order = value;
	}

	public int getMode()
	{
		return this.Mode;
	}

	public void setMode(int value)
	{
		this.Mode = value;
	}

	public long getStart()
	{
		return this.Start;
	}

	public void setStart(long value)
	{
		this.Start = value;
	}

	public long getEnd()
	{
		return this.End;
	}

	public void setEnd(long value)
	{
		this.End = value;
	}

	public Header[] getHeaders()
	{
		return this.Headers;
	}

	public void setHeaders(Header[] value)
	{
		this.Headers = value;
	}

	public long getSize()
	{
		return this.Size;
	}

	public void setSize(long value)
	{
		this.Size = value;
	}

	public IntSequence getBounds()
	{
		return this.Bounds;
	}

	public void setBounds(IntSequence value)
	{
		this.Bounds = value;
	}

	public FloatStore getStyle()
	{
		return this.Style;
	}

	public void setStyle(FloatStore value)
	{
		this.Style = value;
	}

	public long getDelay()
	{
		return this.Delay;
	}

	public void setDelay(long value)
	{
		this.Delay = value;
	}

	public int getCount()
	{
		return this.Count;
	}

	public void setCount(int value)
	{
		this.Count = value;
	}

	public Segment()
	{
	}
}
