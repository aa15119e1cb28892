/*
 * Turns a pair of A1-style cell references into an inclusive, zero-based rectangle of rows and
 * columns, which SheetRangeLock.isVisible tests cells against.
 */
package com.garrira.office.excel.modules.lock.exporter;

import org.apache.poi.ss.util.CellReference;

/**
 * 范围lock
 */
public class LockRange {
    // 行首地址
    private int firstRow;
    // 列首地址
    private int firstCol;
    // 行尾地址
    private int lastRow;
    // 列尾地址
    private int lastCol;

    LockRange(String begin, String end) {
        CellReference cellReferenceBegin = new CellReference(begin);
        firstRow = lastRow = cellReferenceBegin.getRow();
        firstCol = lastCol = cellReferenceBegin.getCol();
        // Example: begin "B2" and end "D5" give rows 1 to 4 and columns 1 to 3, because
        // CellReference counts from zero.
        CellReference cellReferenceEnd = new CellReference(end);
        lastRow = cellReferenceEnd.getRow();
        lastCol = cellReferenceEnd.getCol();
    }

    public int getFirstRow() {
        return firstRow;
    }

    public int getFirstCol() {
        return firstCol;
    }

    public int getLastRow() {
        return lastRow;
    }

    public int getLastCol() {
        return lastCol;
    }
}
