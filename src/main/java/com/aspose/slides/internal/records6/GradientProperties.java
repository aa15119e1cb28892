/*
 * Gradient record on a FlaggedRecord. It holds four integer edges, an array of PointF2 stops, a
 * short index array, a Fill and a label, all stored as the reader sets them. isBottomSet reads
 * flag bit 15. The arrays and the Fill are kept by reference, so changing them after a set also
 * changes this record.
 */
package com.aspose.slides.internal.records6;

import com.aspose.slides.internal.geometry.Fill;
import com.aspose.slides.internal.buffering.PointF2;

public class GradientProperties extends FlaggedRecord
{
	private int left;
	private int top;
	private int right;
	private PointF2[] stops;
	private short[] indices;
	private int bottom;
	private Fill fill;
	private String label;

	public GradientProperties(StyleRecord baseRecord)
	{
		super(baseRecord);
	}

	public final boolean isBottomSet()
	{
		return this.hasFlagBit(15);
	}

	public final int getRight()
	{
		return right;
	}

	public final void setRight(int value)
	{
		right = value;
	}

	public final int getLeft()
	{
		return left;
	}

	public final void setLeft(int value)
	{
		left = value;
	}

	public final int getTop()
	{
		return top;
	}

	public final void setTop(int value)
	{
		top = value;
	}

	public final int getBottom()
	{
		return bottom;
	}

	public final void setBottom(int value)
	{
		bottom = value;
	}

	public final PointF2[] getStops()
	{
		return stops;
	}

	public final void setStops(PointF2[] value)
	{
		// Stores the reference without a copy; null is accepted and later returned by getStops.
		stops = value;
	}

	public final short[] getIndices()
	{
		return indices;
	}

	public final void setIndices(short[] value)
	{
		indices = value;
	}

	public final String getLabel()
	{
		return label;
	}

	public final void setLabel(String value)
	{
		label = value;
	}

	public final Fill getFill()
	{
		return fill;
	}

	public final void setFill(Fill value)
	{
		fill = value;
	}
}
