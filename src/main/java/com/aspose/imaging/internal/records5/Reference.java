/*
 * Element2 pairing a Geometry source with an integer index.
 */
package com.aspose.imaging.internal.records5;

public class Reference extends Element2
{
	private Geometry source;
	private int index;

	public final Geometry getSource()
	{
		return this.source;
	}

	public final void setSource(Geometry value)
	{
		this.source = value;
	}

	public final int getIndex()
	{
		return this.index;
	}

	public final void setIndex(int value)
	{
		this.index = value;
	}

	/**
	 * Adds 4 to the source's own size, and throws NullPointerException when no source has been
	 * set.
	 */
	public int computeSize()
	{
		return 4 + this.source.computeSize();
	}
}
