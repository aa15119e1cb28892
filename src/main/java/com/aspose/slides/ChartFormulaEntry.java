/*
 * Holds a chart data cell, its id and an inclusive rectangle of columns and rows; containsCell
 * tests a position against it and rejects negative coordinates.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;

class ChartFormulaEntry
{
	ChartDataCell cell;
	long cellId;
	int firstColumn;
	int firstRow;
	int lastColumn;
	int lastRow;

	public final boolean containsCell(int column, int row)
	{
		if (column < 0)
		{
			throw new ArgumentOutOfRangeException("column");
		}

		if (row < 0)
		{
			throw new ArgumentOutOfRangeException("row");
		}

		return (column >= firstColumn) && (column <= lastColumn) && (row >= firstRow) && (row <= lastRow);
	}
}
