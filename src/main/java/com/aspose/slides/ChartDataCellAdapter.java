/*
 * Presents one ChartDataCell through the ChartCell interface. The wrapped cell is used only to
 * reach its worksheet. Position, type, values, formatting, formula, reset and copy operations are
 * all forwarded to a CellDataHolder built for that worksheet in the constructor. Positions are
 * stored 1-based: setPosition takes 0-based indexes and adds one.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.internal.fr.DebugLog;

class ChartDataCellAdapter implements ChartCell
{
    private ChartDataCell cell;
    private CellDataHolder cellData;

    @Override
    public final ChartWorksheet getWorksheet()
    {
        // Walks from the cell to its owner data worksheet and then to that sheet's ChartWorksheet
        // view.
        return this.cell.getOwnerWorksheet().getChartWorksheet();
    }

    @Override
    public final int getRow()
    {
        return this.cellData.getRow();
    }

    @Override
    public final int getColumn()
    {
        return this.cellData.getColumn();
    }

    @Override
    public final byte getType()
    {
        return this.cellData.getType();
    }

    public final boolean isEmpty()
    {
        return this.cellData.isEmpty();
    }

    @Override
    public final Boolean getBooleanValue()
    {
        return this.cellData.getBooleanValue();
    }

    @Override
    public final Double getDoubleValue()
    {
        return this.cellData.getDoubleValue();
    }

    @Override
    public final String getStringValue()
    {
        return this.cellData.getStringValue();
    }

    public final boolean isHidden()
    {
        return this.cellData.isHidden();
    }

    public final boolean isDirty()
    {
        return this.cellData.isDirty();
    }

    @Override
    public final Object getValue()
    {
        return this.cellData.getValue();
    }

    public final void setValue(Object value)
    {
        this.cellData.setValue(value);
    }

    public final void setFlag(boolean value)
    {
        this.cellData.setFlag(value);
    }

    public final CellDataHolder getCellData()
    {
        return this.cellData;
    }

    public ChartDataCellAdapter(ChartDataCell cell)
    {
        // Debug-time check that a cell was supplied; getWorksheet dereferences it on the next
        // lines.
        DebugLog.assertCondition(cell != null);
        // Assigned before the holder is built, because getWorksheet reads this field.
        this.cell = cell;
        this.cellData = new CellDataHolder(getWorksheet());
    }

    public final void setPosition(int row, int column)
    {
        // Converts 0-based indexes to the 1-based form that getRow and getColumn report. For
        // example, setPosition(0, 2) stores row 1 and column 3, which WorksheetAdapter.getCellAt
        // maps back to table cell (0, 2).
        getCellData().setRow(row + 1);
        getCellData().setColumn(column + 1);
    }

    public final void setStringAt(String text, int language)
    {
        getCellData().setStringAt(text, language);
    }

    @Override
    public final String getFormattedText(int language)
    {
        return getCellData().getFormattedText(language);
    }

    @Override
    public final String getFormattedTextWithFlag(int language, boolean showCurrencySymbol)
    {
        return getCellData().getFormattedTextWithFlag(language, showCurrencySymbol);
    }

    @Override
    public final CellAddress getFormula()
    {
        return getCellData().getFormula();
    }

    @Override
    public final void reset()
    {
        // Forwarded to the holder, like the copy, assign and enumeration methods below.
        cellData.reset();
    }

    @Override
    public final void copyFrom(ChartCell sourceCell)
    {
        cellData.copyFrom(sourceCell);
    }

    @Override
    public final IGenericEnumerable<ChartCell> getCellEnumerable()
    {
        return cellData.getCellEnumerable();
    }

    public final String getTextValue()
    {
        return cellData.getTextValue();
    }

    @Override
    public final void assignFrom(ChartCell cell)
    {
        cellData.assignFrom(cell);
    }
}
