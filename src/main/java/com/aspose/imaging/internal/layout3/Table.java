/*
 * Stacks rows that the factory builds with this table's column count, each row as wide as the
 * table's content. copy returns an empty table with the same width, margins, column count and
 * location, without rows or border.
 */
package com.aspose.imaging.internal.layout3;

import com.aspose.imaging.internal.text2.Margins;

public class Table extends LayoutContainer
{
	protected int columns;

	public Table(float width, Margins margins, int columns, LayoutContext context)
	{
		super(width, margins, context);
		this.columns = columns;
	}

	public Row2 addRow()
	{
		Row2 row = this.context.getNodeFactory().createRow(this.columns, this);
		add(row);

		return row;
	}

	@Override
	public LayoutContainer copy()
	{
		Table copy = new Table(width, getMargins(), this.columns, this.context);
		copy.copyLocationTo(getLocation());

		return copy;
	}
}
