/*
 * Keeps the formula cells registered for each chart data worksheet and answers lookups against
 * them. addEntry files an entry under the cell's worksheet index with the formula's id and the
 * cell range parsed from its reference text. findMasterCell and getMasterFormulaIndex search only
 * that worksheet's list, in insertion order. All methods share one map, so an entry is visible to
 * every lookup once it has been added.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.InvalidDataException;
import com.aspose.slides.ms.System.StringExtensions;

/**
 Represents a service to manage shared chart formulas.
*/
class ChartFormulaRegistry
{
	public ChartFormulaRegistry()
	{
		m_entriesByWorksheet = new Dictionary<Integer, List<ChartFormulaEntry>>();
	}
	
	/**
	 * Returns 0 for a worksheet that has never had an entry, rather than failing on the missing
	 * key.
	 */
	public final int countEntries(int worksheetIndex)
	{
		return m_entriesByWorksheet.containsKey(worksheetIndex) ? m_entriesByWorksheet.get_Item(worksheetIndex).size() : 0;
	}
	
	public final void addEntry(ChartDataCell cell, long index, String formatString)
	{
		int sheetIndex = cell.getChartDataWorksheet().getIndex();
		List<ChartFormulaEntry> chartFormulas;
		// The worksheet's list is created and stored on first use, so later entries for the same
		// sheet go into the same list.
		if (m_entriesByWorksheet.containsKey(sheetIndex))
		{
			chartFormulas = m_entriesByWorksheet.get_Item(sheetIndex);
		}
		else
		{
			chartFormulas = new List<ChartFormulaEntry>();
			m_entriesByWorksheet.addItem(sheetIndex, chartFormulas);
		}
		
		ChartFormulaEntry entry = new ChartFormulaEntry();
		entry.cell = cell;
		entry.cellId = index;
		
		// A reference containing a colon is parsed as a range; anything else is parsed as one cell
		// address.
		if (StringExtensions.contains(formatString, ":"))
		{
			// Single-element arrays act as out-parameters for the parser, seeded with the entry's
			// current values.
			int[] startColumn = new int[]{entry.firstColumn};
			int[] startRow = new int[]{entry.firstRow};
			int[] endColumn = new int[]{entry.lastColumn};
			int[] endRow = new int[]{entry.lastRow};
			CellReferenceParser.parseCellRange(formatString, startColumn, startRow, endColumn, endRow);
			
			entry.firstColumn = startColumn[0];
			entry.firstRow = startRow[0];
			entry.lastColumn = endColumn[0];
			entry.lastRow = endRow[0];
		}
		else
		{
			int[] column = new int[]{entry.firstColumn};
			int[] row = new int[]{entry.firstRow};
			CellReferenceParser.parseCellAddress(formatString, column, row);
			
			entry.firstColumn = column[0];
			entry.firstRow = row[0];
			// A single address is stored as a one-cell range, so containsCell works the same for both
			// forms.
			entry.lastColumn = entry.firstColumn;
			entry.lastRow = entry.firstRow;
		}
		
		chartFormulas.addItem(entry);
	}
	
	/**
	 * Returns null when the worksheet has no entries, when no entry has the index, or when the
	 * first entry with that index does not cover the cell after one is added to its column and
	 * row.
	 */
	public final ChartDataCell findMasterCell(ChartDataCell cell, long index)
	{
		int sheetIndex = cell.getChartDataWorksheet().getIndex();
		if (!m_entriesByWorksheet.containsKey(sheetIndex))
			return null;
		
		ChartDataCell masterCell = null;
		for (ChartFormulaEntry entry : m_entriesByWorksheet.get_Item(sheetIndex))
		{
			if (entry.cellId == index)
			{
				// only the first entry with the requested index is considered
				if (entry.containsCell(cell.getColumn() + 1, cell.getRow() + 1))
					masterCell = entry.cell;
				break;
			}
		}
		return masterCell;
	}
	
	/**
	 * Matches when the cell's masterStyleKey is the same object (==) as the entry cell's style
	 * key, and returns the first match's id. Throws InvalidDataException when the worksheet has no
	 * entries or no entry matches.
	 */
	public final long getMasterFormulaIndex(ChartDataCell cell)
	{
		int sheetIndex = cell.getChartDataWorksheet().getIndex();
		if (!m_entriesByWorksheet.containsKey(sheetIndex))
		{
			throw new InvalidDataException(StringExtensions.format(
				"A master formula cell is not found for the cell {0}.", cell.getReference()));
		}
	
		for (ChartFormulaEntry entry : m_entriesByWorksheet.get_Item(sheetIndex))
		{
			if (cell.getCellData().getStyleKey().masterStyleKey == entry.cell.getCellData().getStyleKey())
				return entry.cellId;
		}
		
		throw new InvalidDataException(StringExtensions.format(
			"A master formula cell is not found for the cell {0}.", cell.getReference()));
	}

	/**
	 * Worksheet index to that sheet's entries, kept in insertion order.
	 */
	private Dictionary<Integer, List<ChartFormulaEntry>> m_entriesByWorksheet;
}
