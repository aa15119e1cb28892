/*
 * Stores a worksheet's chart data cells in a three-level sorted index (column letters, then a row
 * block number, then the row digits as text) and tracks the smallest and largest row and column
 * seen. Cells enter the index through addCell. Callers include readRows for parsed row markup,
 * getOrCreateCellByName for cells made on demand, and WorksheetContextHelper.loadSheet. findCell,
 * getCell and getRangeCells read the same index without changing it. Names come from toCellName,
 * which turns zero-based coordinates into a name, and are split back at their first digit. The
 * bounds only widen as cells are added, and clear resets them.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.conversion.Operators;
import com.aspose.slides.ms.System.CharExtensions;
import com.aspose.slides.ms.System.IntegerExtensions;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringExtensions;

final class CellOwner implements IGenericEnumerable<KeyValuePair<String, SortedList<Long, SortedList<String, ChartDataCell>>>>
{
	/**
	 * Bounds hold the zero-based indices reported by the cells. resetBounds gives an empty range
	 * (min above max), so the first added cell sets both ends.
	 */
	private int minRow;

	final int getMinRow()
	{
		return minRow;
	}

	private void setMinRow(int value)
	{
		minRow = value;
	}

	private int maxRow;

	final int getMaxRow()
	{
		return maxRow;
	}

	private void setMaxRow(int value)
	{
		maxRow = value;
	}

	private int minColumn;

	final int getMinColumn()
	{
		return minColumn;
	}

	private void setMinColumn(int value)
	{
		minColumn = value;
	}

	private int maxColumn;

	final int getMaxColumn()
	{
		return maxColumn;
	}

	private void setMaxColumn(int value)
	{
		maxColumn = value;
	}


	/**
	 * Takes zero-based coordinates and looks the cell up without creating it. For example, (0, 27)
	 * becomes "AB1". Returns null when no cell is stored there.
	 */
	final ChartDataCell getCell(int row, int column)
	{
		if (row < 0)
		{
			throw new ArgumentOutOfRangeException("row");
		}
		if (column < 0)
		{
			throw new ArgumentOutOfRangeException("column");
		}

		return findCell(toCellName(row, column));
	}

	/**
	 * Corners may come in any order and are then clamped to the occupied bounds. For example, (5,
	 * 3, 1, 0) scans rows 1..5 and columns 0..3, but only as far as cells exist. With no cells,
	 * the clamped range runs from Integer.MAX_VALUE down to Integer.MIN_VALUE, so the loop never
	 * runs and the list is empty.
	 */
	final IGenericList<ChartDataCell> getRangeCells(int firstRow, int firstColumn, int lastRow, int lastColumn)
	{
		if (firstRow < 0)
		{
			throw new ArgumentOutOfRangeException("firstRow");
		}
		if (firstColumn < 0)
		{
			throw new ArgumentOutOfRangeException("firstColumn");
		}
		if (lastRow < 0)
		{
			throw new ArgumentOutOfRangeException("lastRow");
		}
		if (lastColumn < 0)
		{
			throw new ArgumentOutOfRangeException("lastColumn");
		}

		int firstRow2 = MathHelper.min(firstRow, lastRow);
		int firstColumn2 = MathHelper.min(firstColumn, lastColumn);
		int lastRow2 = MathHelper.max(firstRow, lastRow);
		int lastColumn2 = MathHelper.max(firstColumn, lastColumn);

        if(getMinRow() > firstRow2)
        {
            firstRow2 = getMinRow();
        }
        if(getMinColumn() > firstColumn2)
        {
            firstColumn2 = getMinColumn();
        }
        if(getMaxRow() < lastRow2)
        {
            lastRow2 = getMaxRow();
        }
        if(getMaxColumn() < lastColumn2)
        {
            lastColumn2 = getMaxColumn();
        }

		List<ChartDataCell> result = new List<ChartDataCell>();

        for (int i = firstRow2; i <= lastRow2; i++)
        {
            for (int j = firstColumn2; j <= lastColumn2; j++)
            {
                ChartDataCell cell = getCell(i, j);

                // Only stored cells with non-empty data are returned. Here getOrCreateCell finds
                // that same stored cell rather than making a new one.
                if (cell != null && !cell.getCellData().isEmpty())
                {
                    result.addItem(getOrCreateCell(i, j));
                }
            }
        }

        return result;
	}

	/**
	 * Splits the name at its first ASCII digit and walks the three levels. For example, "B1234"
	 * gives column "B" and row text "1234" in block 1. Column letters and row text are matched
	 * exactly as given, with no case change. A missing level yields null.
	 */
	final ChartDataCell findCell(String cellName)
	{
		if (cellName == null)
		{
			throw new ArgumentNullException("cellName");
		}
		if (StringExtensions.sameOrEqual(cellName, StringExtensions.Empty))
		{
			throw new ArgumentException("The argument is empty string.", "cellName");
		}

		int firstNumber = indexOfDigit(cellName);
		// A name with no digit, such as "AB", cannot be split into column and row parts and is
		// rejected.
		if (firstNumber == -1)
		{
			throw new ArgumentException("The argument has not correct format.", "cellName");
		}

		String columnReferencePart = StringExtensions.substring(cellName, 0, firstNumber);
		String rowReferencePart = StringExtensions.substringFrom(cellName, firstNumber);

		// rows are grouped into blocks of 1000
		long sheet = Operators.castToLong(MathHelper.floor(NumericUtil.int32FromStringValue(rowReferencePart) / 1000.0), 14);

		// The one-element arrays act as out parameters for tryGetValue.
		SortedList[] sheets = { null };
		if (!this.sheets.tryGetValue(columnReferencePart, sheets))
		{
			return null;
		}
		SortedList<Long, SortedList<String, ChartDataCell>> row = (SortedList<Long, SortedList<String, ChartDataCell>>)sheets[0];

		SortedList[] columns = { null };
		if (!row.tryGetValue(Long.valueOf(sheet), columns))
		{
			return null;
		}
		SortedList<String, ChartDataCell> column = (SortedList<String, ChartDataCell>)columns[0];

		ChartDataCell[] cell = { null };
		column.tryGetValue(rowReferencePart, cell);

		return cell[0];
	}

	/**
	 * Starts with empty maps and an empty bound range. The worksheet is kept so that the cells can
	 * reach it.
	 */
	CellOwner(ChartDataWorksheet worksheet)
	{
		this.sheets = new SortedList<String, SortedList<Long, SortedList<String, ChartDataCell>>>();
		this.columnFlags = new SortedList<Long, Boolean>();
		this.rowFlags = new SortedList<Long, Boolean>();
		this.worksheet = worksheet;
		resetBounds();
	}

	/**
	 * Hidden flags keyed by zero-based index. WorksheetContextHelper.loadSheet adds each index
	 * only once, so the first value seen for an index is kept.
	 */
	SortedList<Long, Boolean> columnFlags;
	SortedList<Long, Boolean> rowFlags;

	/**
	 * Drops every cell and restores the empty bound range. The two hidden-flag maps are not
	 * touched.
	 */
	final void clear()
	{
		sheets.clear();
		resetBounds();
	}

	/**
	 * Reads every c element of every row element in the SpreadsheetML main namespace, in document
	 * order, and indexes each one as a new cell.
	 */
	final void readRows(MarkupNode element, List<ShapeXmlNode> extensionElements)
	{
		MarkupNode[] rowElements = element.getChildElements("row", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");

		for (int rowNum = 0; rowNum < rowElements.length; rowNum++)
		{
			MarkupElement rowElement = (MarkupElement)rowElements[rowNum];
			MarkupNode[] cellElements = rowElement.getChildElements("c", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
			for (int cellNum = 0; cellNum < cellElements.length; cellNum++)
			{
				CellNode cellElement = (CellNode)cellElements[cellNum];
				addCell(new ChartDataCell(this, cellElement));
			}
		}
	}

	ChartDataWorksheet worksheet;

	/**
	 * Coordinates are zero-based and the name is built by toCellName, so row 0 ends in "1".
	 */
	public final ChartDataCell getOrCreateCell(int row, int column)
	{
		return getOrCreateCellByName(toCellName(row, column));
	}

	// Column letters run A..Z, then AA..ZZ, then three letters.
	static String toCellName(int row, int column)
	{
		String result;
		int quotient;

		// quotient counts full runs of 26 columns, and a value above 26 needs three letters. For
		// example, 702 gives quotient 27 and letter indices 0, 0, 0, which is "AAA"; 701 gives
		// quotient 26 and falls to the two-letter case as "ZZ".
		quotient = column / "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length();
		if (quotient > 26)
		{
			result = StringExtensions.concatObjects(CharExtensions.charToString("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(((column / "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length() - 1) / "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length() - 1) % "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length())), "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt((column / "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length() - 1) % "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length()), "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(column % "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length()));
		}
		else if (quotient > 0)
		{
			// Two letters: column 27 gives quotient 1, so 'A' is followed by index 27 - 26 = 1,
			// which gives "AB".
			result = StringExtensions.concatObjects(CharExtensions.charToString("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(quotient - 1)), "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(column - (quotient * "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length())));
		}
		else
		{
			result = CharExtensions.charToString("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(column));
		}
		// The row is written one-based, so row 0, column 0 becomes "A1".
		return StringExtensions.concatAll(result, IntegerExtensions.toString(row + 1));
	}

	public final ChartDataCell getOrCreateCellByName(String cellName)
	{
		ChartDataCell currentCell;

		int firstNumber = StringExtensions.indexOfAny(cellName, new char[] {'1','2','3','4','5','6','7','8','9','0'});
		// Column letters are upper-cased for the lookup, so "ab12" and "AB12" reach the same cell.
		// The row text is still matched as given.
		String columnReferencePart = StringExtensions.toUpperInvariant(StringExtensions.substring(cellName, 0, firstNumber));
		String rowReferencePart = StringExtensions.substringFrom(cellName, firstNumber);

		long sheet = Operators.castToLong(MathHelper.floor(NumericUtil.int32FromStringValue(rowReferencePart) / 1000.0), 14);

		SortedList<String, SortedList<Long, SortedList<String, ChartDataCell>>> sheets = this.sheets;

		SortedList[] refSheets = { null };
		boolean sheetsContainsColumnReferencePart = sheets.tryGetValue(columnReferencePart, refSheets);
		SortedList<Long, SortedList<String, ChartDataCell>> row = (SortedList<Long, SortedList<String, ChartDataCell>>)refSheets[0];
		if (sheetsContainsColumnReferencePart)
		{
			SortedList[] refRow = { null };
			boolean rowContainsSheet = row.tryGetValue(sheet, refRow);
			SortedList<String, ChartDataCell> column = (SortedList<String, ChartDataCell>)refRow[0];
			if (rowContainsSheet)
			{
				ChartDataCell[] refCell = { null };
				boolean columnContainsRowReferencePart = column.tryGetValue(rowReferencePart, refCell);
				currentCell = refCell[0];
				if (columnContainsRowReferencePart)
				{
					return currentCell;
				}
			}

		}
		// Reached when any of the three levels lacks the name. The new cell carries the
		// upper-cased name and is indexed through addCell, which also widens the bounds.
		currentCell = new ChartDataCell(this, StringExtensions.toUpperInvariant(cellName));

		addCell(currentCell);

		currentCell.dirty = true;

		return currentCell;
	}

	/**
	 * Files the cell under its stored reference, with no case change, and creates the
	 * column-letter and block levels when they are absent.
	 */
	final void addCell(ChartDataCell cell)
	{
		int firstNumber = indexOfDigit(cell.getReference());
		String columnReferencePart = StringExtensions.substring(cell.getReference(), 0, firstNumber);
		String rowReferencePart = StringExtensions.substringFrom(cell.getReference(), firstNumber);

		long sheet = Operators.castToLong(MathHelper.floor(NumericUtil.int32FromStringValue(rowReferencePart) / 1000.0), 14);

		SortedList[] sheetsTmp = { null };
		if (!sheets.tryGetValue(columnReferencePart, sheetsTmp))
		{

			SortedList<String, ChartDataCell> column = new SortedList<String, ChartDataCell>();
			column.addItem(rowReferencePart, cell);

			SortedList<Long, SortedList<String, ChartDataCell>> row = new SortedList<Long, SortedList<String, ChartDataCell>>();
			row.addItem(Long.valueOf(sheet), column);

			sheets.addItem(columnReferencePart, row);

		}
		else
		{

			SortedList<Long, SortedList<String, ChartDataCell>> row = (SortedList<Long, SortedList<String, ChartDataCell>>)sheetsTmp[0];

			SortedList[] columnTmp = { null };
			if (!row.tryGetValue(Long.valueOf(sheet), columnTmp))
			{
				SortedList<String, ChartDataCell> column = new SortedList<String, ChartDataCell>();
				column.addItem(rowReferencePart, cell);
				row.addItem(Long.valueOf(sheet), column);
			}
			else
			{

				SortedList<String, ChartDataCell> column = (SortedList<String, ChartDataCell>)columnTmp[0];
				column.addItem(rowReferencePart, cell);
			}
		}

		// Bounds only widen here. Starting from the empty range, the first cell sets all four.
		if (cell.getRow() < getMinRow())
		{
			setMinRow(cell.getRow());
		}
		if (cell.getRow() > getMaxRow())
		{
			setMaxRow(cell.getRow());
		}
		if (cell.getColumn() < getMinColumn())
		{
			setMinColumn(cell.getColumn());
		}
		if (cell.getColumn() > getMaxColumn())
		{
			setMaxColumn(cell.getColumn());
		}
	}

	/**
	 * Outer level of the index: column letters, then block number, then row text, then the cell.
	 * Every level is a sorted list.
	 */
	SortedList<String, SortedList<Long, SortedList<String, ChartDataCell>>> sheets;

	@Override
	public final IGenericEnumerator<KeyValuePair<String, SortedList<Long, SortedList<String, ChartDataCell>>>> iterator()
	{
		// Enumerates only the outer level, giving one entry per distinct column-letter key.
		return sheets.iterator();
	}

	/**
	 * Counts distinct column-letter keys, not cells.
	 */
	public final int getSheetCount()
	{
		return sheets.size();
	}

	private void resetBounds()
	{
		setMinRow(Integer.MAX_VALUE);
		setMinColumn(Integer.MAX_VALUE);
		setMaxRow(Integer.MIN_VALUE);
		setMaxColumn(Integer.MIN_VALUE);
	}

	/**
	 * Returns the position of the first character from '0' to '9', or -1 if there is none. Callers
	 * use it to split a name into column letters and row text.
	 */
	private int indexOfDigit(String s)
	{
		for (int i = 0; i < s.length(); i++)
		{
			if (s.charAt(i) >= '0' && s.charAt(i) <= '9')
			{
				return i;
			}
		}
		return -1;
	}
}
