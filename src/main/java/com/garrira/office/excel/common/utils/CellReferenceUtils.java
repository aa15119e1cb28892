package com.garrira.office.excel.common.utils;

import org.apache.poi.ss.util.CellReference;

public final class CellReferenceUtils {

    private CellReferenceUtils() {
    }

    /** Relative A1 reference of a 0-based row/column, e.g. (0, 1) gives "B1". */
    public static String formatCellReference(int row, int col) {
        // CellReference built from a bare row and column is relative, so no "$" signs appear.
        return new CellReference(row, col).formatAsString();
    }
}
