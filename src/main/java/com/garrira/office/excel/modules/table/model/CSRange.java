/*
 * Stores a table's area as its first cell plus row and column counts. The no-argument constructor
 * and setters fill it field by field, while the AreaReference constructor and toAreaReference
 * convert from and to POI's area form.
 */
package com.garrira.office.excel.modules.table.model;

import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.ss.util.CellReference;

/**
 * A stored table range: 0-based first row and column with the row and column counts.
 */
public class CSRange {

    private int row;
    private int col;
    private int rowCount;
    private int colCount;

    public CSRange() {
    }

    public CSRange(AreaReference area) {
        CellReference first = area.getFirstCell();
        CellReference last = area.getLastCell();
        this.row = first.getRow();
        this.col = first.getCol();
        // Counts include both ends: the area A1:C4 gives row 0, col 0, rowCount 4 and colCount 3.
        this.rowCount = last.getRow() - first.getRow() + 1;
        this.colCount = last.getCol() - first.getCol() + 1;
    }

    /**
     * The last cell is first plus count minus one, so an area read by the constructor comes back
     * unchanged; Excel 2007 grid limits apply.
     */
    public AreaReference toAreaReference() {
        return new AreaReference(new CellReference(row, col),
                new CellReference(row + rowCount - 1, col + colCount - 1), SpreadsheetVersion.EXCEL2007);
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getColCount() {
        return colCount;
    }

    public void setColCount(int colCount) {
        this.colCount = colCount;
    }
}
