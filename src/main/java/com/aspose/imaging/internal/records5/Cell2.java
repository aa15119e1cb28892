/*
 * Holds a row and column index pair as an Element2, and stores the values as given, with no bounds
 * checks.
 */
package com.aspose.imaging.internal.records5;

public class Cell2 extends Element2
{
	private int row;
	private int column;

	public final int getRow()
	{
		return this.row;
	}

	public final void setRow(int value)
	{
		this.row = value;
	}

	public final int getColumn()
	{
		return this.column;
	}

	public final void setColumn(int value)
	{
		this.column = value;
	}
}
