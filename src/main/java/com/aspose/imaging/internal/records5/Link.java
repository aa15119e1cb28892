/*
 * Element2 that points at an Anchor target together with an integer index. The target is held by
 * reference and may be null.
 */
package com.aspose.imaging.internal.records5;

public class Link extends Element2
{
	private Anchor target;
	private int index;

	public final Anchor getTarget()
	{
		return this.target;
	}

	public final void setTarget(Anchor value)
	{
		this.target = value;
	}

	public final int getIndex()
	{
		return this.index;
	}

	public final void setIndex(int value)
	{
		this.index = value;
	}
}
