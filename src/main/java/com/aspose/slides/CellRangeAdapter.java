/*
 * Represents a rectangular block of chart worksheet cells by its corner positions and answers
 * size, cell and sub-range queries. The constructor orders the corners and then loads the block's
 * cells from the worksheet. Counting, indexing and iteration all read that one cached list, while
 * getCellAt goes back to the worksheet on each call. Positions are 1-based, matching the
 * worksheet's own getCellAt. Row and column sub-ranges are new instances over the same worksheet,
 * and toRangeValue turns the block into either a single-cell address or a corner-to-corner
 * reference.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.ms.System.MathHelper;

class CellRangeAdapter implements CellRange
{
    private final ChartWorksheet worksheet;
    private final int topRow;
    private final int leftColumn;
    private final int bottomRow;
    private final int rightColumn;
    /**
     * Null only until the constructor's ensureCells call; its order is whatever getCellValues
     * returns for the block.
     */
    private IGenericList<ChartCell> cells;

    @Override
    public final ChartWorksheet getWorksheet()
    {
        return this.worksheet;
    }

    @Override
    public final int getTopRow()
    {
        return this.topRow;
    }

    @Override
    public final int getLeftColumn()
    {
        return this.leftColumn;
    }

    public final int getBottomRow()
    {
        return this.bottomRow;
    }

    public final int getRightColumn()
    {
        return this.rightColumn;
    }

    @Override
    public final boolean isSingleRow()
    {
        return getTopRow() == getBottomRow();
    }

    @Override
    public final boolean isSingleColumn()
    {
        return getLeftColumn() == getRightColumn();
    }

    @Override
    public final int getRowCount()
    {
        // Bounds are inclusive: top 2 and bottom 5 give 4 rows, and a single-row range gives 1.
        return getBottomRow() - getTopRow() + 1;
    }

    @Override
    public final int getColumnCount()
    {
        return getRightColumn() - getLeftColumn() + 1;
    }

    @Override
    public final int getCellCount()
    {
        // Counts the cached list rather than multiplying getRowCount by getColumnCount, so it
        // reports exactly what the worksheet returned for the block.
        return this.cells.size();
    }

    @Override
    public final ChartCell getCellByIndex(int index)
    {
        return this.cells.get_Item(index);
    }

    @Override
    public final ChartCell getCellAt(int rowIndex, int columnIndex)
    {
        // Offsets are 1-based within the block: with topRow 3 and leftColumn 2, getCellAt(1, 1)
        // reads worksheet cell (3, 2) and getCellAt(2, 3) reads (4, 4).
        return getWorksheet().getCellAt(getTopRow() + rowIndex - 1, getLeftColumn() + columnIndex - 1);
    }

    public CellRangeAdapter(ChartWorksheet worksheet, int row1, int column1, int row2, int column2)
    {
        this.worksheet = worksheet;
        // min and max let callers pass the corners in any order: (5, 3, 2, 1) gives top 2, left 1,
        // bottom 5, right 3.
        this.topRow = MathHelper.min(row1, row2);
        this.leftColumn = MathHelper.min(column1, column2);
        this.bottomRow = MathHelper.max(row1, row2);
        this.rightColumn = MathHelper.max(column1, column2);
        // Must run after the four bounds are set, because ensureCells reads them through the
        // getters.
        ensureCells();
    }

    @Override
    public final CellRange getRowRange(int index)
    {
        // Index 1 selects the top row; the result spans the same columns as this range.
        int rowIndex = getTopRow() + index - 1;
        return new CellRangeAdapter(getWorksheet(), rowIndex, getLeftColumn(), rowIndex, getRightColumn());
    }

    @Override
    public final CellRange getColumnRange(int index)
    {
        int columnIndex = getLeftColumn() + index - 1;
        return new CellRangeAdapter(getWorksheet(), getTopRow(), columnIndex, getBottomRow(), columnIndex);
    }

    @Override
    public final CellVisitor toRangeValue()
    {
        ChartCell v = getWorksheet().getCellAt(getTopRow(), getLeftColumn());
        CellVisitor result = null;
        // For a single cell, the top-left cell's formula is the whole value.
        if ((getTopRow() == getBottomRow()) && (getLeftColumn() == getRightColumn()))
        {
            result = v.getFormula();
            return result;
        }
        else
        {
            ChartCell v2 = getWorksheet().getCellAt(getBottomRow(), getRightColumn());
            // The reference combines the top-left and bottom-right formulas with the bottom-right
            // cell's worksheet name.
            result = new CellRangeReference(v.getFormula(), v2.getFormula(), v2.getWorksheet().getName());
            return result;
        }
    }

    @Override
    public final IGenericEnumerator<ChartCell> iterator()
    {
        return this.cells.iterator();
    }

    // Loads the range's cells from the worksheet once.
    private void ensureCells()
    {
        if (this.cells != null)
        {
            return;
        }
        
        this.cells = getWorksheet().getCellValues(getTopRow(), getLeftColumn(), getBottomRow(), getRightColumn());
    }
}
