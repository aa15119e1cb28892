/*
 * Record subtype holding an integer index, an integer depth and a Fill source. The Fill is held by
 * reference, so later changes through its setters show via getSource.
 */
package com.aspose.imaging.internal.records5;

public final class Layer extends Record
{
	private int index;
	private int depth;
	private Fill source;

	public final int getIndex()
	{
		return this.index;
	}

	public final void setIndex(int value)
	{
		this.index = value;
	}

	public final int getDepth()
	{
		return this.depth;
	}

	public final void setDepth(int value)
	{
		this.depth = value;
	}

	public final Fill getSource()
	{
		return this.source;
	}

	public final void setSource(Fill value)
	{
		this.source = value;
	}
}
