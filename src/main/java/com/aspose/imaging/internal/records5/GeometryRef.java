/*
 * Pairs a Geometry with an integer index as a Primitive, and nothing checks the index against the
 * geometry.
 */
package com.aspose.imaging.internal.records5;

public final class GeometryRef extends Primitive
{
	private Geometry geometry;
	private int index;

	public final Geometry getGeometry()
	{
		return this.geometry;
	}

	public final void setGeometry(Geometry value)
	{
		this.geometry = value;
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
