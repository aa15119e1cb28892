/*
 * Holds one track's index, channel and layer counts, format, start, end and size, along with two
 * DataBlock references and an array of SampleTable objects. TileInfo keeps an array of these
 * tracks. Every reference field starts null, and the setters store the given objects without
 * copying them.
 */
package com.aspose.imaging.internal.layout;

import com.aspose.imaging.internal.blocks.DataBlock;

public class Track
{
	private int Index;
	private int Channels;
	private int Layers;
	private int Format;
	private long Start;
	private long End;
	/**
	 * Null until setSamples runs. Each SampleTable grows its own key frames and samples on demand,
	 * but this outer array is never resized here.
	 */
	private SampleTable[] Samples;
	private long Size;
	private DataBlock Codec;
	private DataBlock Footer;

	public int getIndex()
	{
		return this.Index;
	}

	public void setIndex(int value)
	{
		this.Index = value;
	}

	public int getChannels()
	{
		return this.Channels;
	}

	public void setChannels(int value)
	{
		this.Channels = value;
	}

	public int getLayers()
	{
		return this.Layers;
	}

	public void setLayers(int value)
	{
		this.Layers = value;
	}

	public int getFormat()
	{
		return this.Format;
	}

	public void setFormat(int value)
	{
		this.Format = value;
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

	public SampleTable[] getSamples()
	{
		return this.Samples;
	}

	public void setSamples(SampleTable[] value)
	{
		this.Samples = value;
	}

	public long getSize()
	{
		return this.Size;
	}

	public void setSize(long value)
	{
		this.Size = value;
	}

	public DataBlock getCodec()
	{
		return this.Codec;
	}

	public void setCodec(DataBlock value)
	{
		this.Codec = value;
	}

	public DataBlock getFooter()
	{
		return this.Footer;
	}

	public void setFooter(DataBlock value)
	{
		this.Footer = value;
	}

	public Track()
	{
	}
}
