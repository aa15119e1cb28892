/*
 * Immutable holder for a sheet name and a rectangular block of rows and columns, with both start
 * and end indices inclusive; the count getters derive the block's size from those bounds.
 */
package com.aspose.slides;

class CellRange2
{
	private final String sheetName;
	public final String getSheetName()
	{
		return sheetName;
	}
	private final int startRow;
	public final int getStartRow()
	{
		return startRow;
	}
	private final int endRow;
	public final int getEndRow()
	{
		return endRow;
	}
	public final int getRowCount()
	{
		// Inclusive bounds mean rows 2 to 4 give 4 - 2 + 1 = 3; nothing here checks that the end
		// is at or above the start.
		return endRow - startRow + 1;
	}
	private final int startColumn;
	public final int getStartColumn()
	{
		return startColumn;
	}
	private final int endColumn;
	public final int getEndColumn()
	{
		return endColumn;
	}
	public final int getColumnCount()
	{
		return endColumn - startColumn + 1;
	}

	public CellRange2(String sheetName, int startRow, int endRow, int startColumn, int endColumn)
	{
		this.sheetName = sheetName;
		this.startRow = startRow;
		this.endRow = endRow;
		this.startColumn = startColumn;
		this.endColumn = endColumn;
	}
}
