/*
 * Presents a ChartDataWorksheet as a ChartWorksheet that uses 1-based rows and columns, converting
 * them to the cell table's 0-based indexes and returning each cell's adapter.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

class WorksheetAdapter implements ChartWorksheet
{
    private ChartDataWorksheet worksheet;

    @Override
    public final ChartWorkbook getWorkbookData()
    {
        return worksheet.getOwnerWorkbook().getChartWorkbook();
    }

    @Override
    public final String getName()
    {
        return worksheet.getName();
    }

    public WorksheetAdapter(ChartDataWorksheet worksheet)
    {
        this.worksheet = worksheet;
    }

    @Override
    public final ChartCell getCellAt(int row, int column)
    {
        // Subtracting 1 maps (1, 1) to table cell (0, 0); the cast requires the table entry to be
        // a ChartDataCell.
        return TypeChecks.cast_(worksheet.getCellTable().getCell(row - 1, column - 1), ChartDataCell.class).getCellAdapter();
    }

    @Override
    public final IGenericList<ChartCell> getCellValues(int firstRow, int firstColumn, int lastRow, int lastColumn)
    {
        ChartCell[] result = null;
        // Both corners are shifted by 1, and the result keeps the table's order, with one adapter
        // per returned cell.
        IGenericList<ChartDataCell> cells = worksheet.getCellTable().getCellsInRange(firstRow - 1, firstColumn - 1, lastRow - 1, lastColumn - 1);
        result = new ChartCell[cells.size()];
        for (int i = 0; i < result.length; i++)
        {
            ChartDataCell cell = cells.get_Item(i);
            result[i] = cell.getCellAdapter();
        }
        return ArrayHolder.toList(result);
    }

    @Override
    public final CellRange resolve(CellVisitor visitor)
    {
        // The visitor chooses how to become a range, given a resolver bound to this worksheet's
        // chart view.
        return visitor.accept(new ReferenceRangeResolver(worksheet.getChartWorksheet()));
    }
}
