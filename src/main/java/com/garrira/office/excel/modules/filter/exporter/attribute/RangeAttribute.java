package com.garrira.office.excel.modules.filter.exporter.attribute;

/**
 * The filter range: first row and column with the number of rows and columns it spans.
 */
public class RangeAttribute {
    private final int row;
    private final int rowCount;
    private final int col;
    private final int colCount;

    public RangeAttribute(int row, int rowCount, int col, int colCount) {
        this.row = row;
        this.rowCount = rowCount;
        this.col = col;
        this.colCount = colCount;
    }

    public int getRow() {
        return row;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getCol() {
        return col;
    }

    public int getColCount() {
        return colCount;
    }

    /**
     * Inclusive last row: row 2 with rowCount 3 gives 4. A rowCount of 0 gives row - 1.
     */
    public int getLastRow() {
        return row + rowCount - 1;
    }

    /**
     * Same rule for columns: col 0 with colCount 1 gives 0.
     */
    public int getLastCol() {
        return col + colCount - 1;
    }
}
