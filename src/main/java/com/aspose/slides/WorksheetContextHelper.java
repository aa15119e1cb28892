/*
 * Fills a CellOwner from parsed worksheet data. Each cell element becomes a new ChartDataCell
 * through CellWriter.readCell and is indexed with addCell. Hidden flags from rows and from column
 * ranges go into the owner's flag maps.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.CellElement2;
import com.aspose.slides.internal.odf.ColumnElement2;
import com.aspose.slides.internal.odf.Cols;
import com.aspose.slides.internal.odf.RowElement;
import com.aspose.slides.internal.odf.WorksheetData;

class WorksheetContextHelper
{
	// number of columns a spreadsheetml worksheet can hold (A..XFD)
	private static final long MAX_COLUMN_COUNT = 16384L;

	public static void loadSheet(CellOwner owner, WorksheetData worksheetData, XmlReadContext context) 
	{
		if (worksheetData == null)
			return;
		
		for (RowElement row : worksheetData.getSheetData().getRows())
		{
			// Row indices are one-based unsigned 32-bit values and are stored zero-based. An index
			// that is already present keeps its first flag.
			if (!owner.columnFlags.containsKey((long)(row.getRowIndex() & 0xFFFFFFFFL) - 1 & 0xFFFFFFFFL))
				owner.columnFlags.addItem((long)(row.getRowIndex() & 0xFFFFFFFFL) - 1 & 0xFFFFFFFFL, row.isHidden());
			
			for (CellElement2 cellElement : row.getCells())
			{
				// Checked once per cell, so a long load can stop between cells.
				context.getInterruptionToken().throwIfInterruptionRequested();
				
				ChartDataCell cell = new ChartDataCell(owner);
				CellWriter.readCell(cell, cellElement, context);
				owner.addCell(cell);
			}
		}
		
		Cols[] colsElements = worksheetData.getCols();
		for (int i = 0, count = colsElements.length; i < count; i++)
		{
			for (ColumnElement2 columnElement : colsElements[i].getCols())
			{
				// Column ranges are one-based and inclusive, so min 3 and max 5 flag indices 2..4,
				// and the end is capped at 16383. A min of 0 wraps to 4294967295, which is above
				// the cap, so that range adds nothing.
				long lastColumn = Math.min(((long)columnElement.getMax() & 0xFFFFFFFFL) - 1 & 0xFFFFFFFFL,
												MAX_COLUMN_COUNT - 1);
				for (long j = ((long)columnElement.getMin() & 0xFFFFFFFFL) - 1 & 0xFFFFFFFFL;
												((long)j & 0xFFFFFFFFL) <= lastColumn;
												j++)
				{
					if (!owner.rowFlags.containsKey(j))
						owner.rowFlags.addItem(j, columnElement.isHidden());
				}		
			}
		}
	}
}
