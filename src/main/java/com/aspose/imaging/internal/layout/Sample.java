/*
 * A plain mutable record of a sample's index, weight, offset and length. Every field starts at
 * zero and has one getter and one setter.
 */
package com.aspose.imaging.internal.layout;

public class Sample
{
	private long Index;
	private double Weight;
	private long Offset;
	private long Length;

	public long getIndex()
	{
		return this.Index;
	}

	public void setIndex(long value)
	{
		this.Index = value;
	}

	public double getWeight()
	{
		return this.Weight;
	}

	public void setWeight(double value)
	{
		this.Weight = value;
	}

	public long getOffset()
	{
		return this.Offset;
	}

	public void setOffset(long value)
	{
		this.Offset = value;
	}

	public long getLength()
	{
		return this.Length;
	}

	public void setLength(long value)
	{
		this.Length = value;
	}

	public Sample()
	{
	}
}
