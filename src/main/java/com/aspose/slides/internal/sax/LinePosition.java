/*
 * Mutable PositionSource holding a column and a row. XmlParser reuses one instance and updates it
 * before each node. The copy constructor takes a snapshot of another source, and getKey returns
 * StringExtensions.Empty on every call.
 */
package com.aspose.slides.internal.sax;

import com.aspose.slides.ms.System.StringExtensions;

public class LinePosition implements PositionSource
{
	private int column;
	private int row;

	public LinePosition()
	{
		this.column = 0;
		this.row = 0;
	}

	/**
	 * Both coordinates are copied at construction, so later changes to position are not seen here.
	 */
	public LinePosition(PositionSource position)
	{
		this.column = position.getColumn();
		this.row = position.getRow();
	}

	public final void setColumn(int column)
	{
		this.column = column;
	}

	public final void setRow(int row)
	{
		this.row = row;
	}

	@Override
	public final int getColumn()
	{
		return this.column;
	}

	@Override
	public final int getRow()
	{
		return this.row;
	}

	@Override
	public final String getKey()
	{
		return StringExtensions.Empty;
	}
}
