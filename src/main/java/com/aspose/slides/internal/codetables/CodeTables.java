/*
 * Builds once, at class load, one table holding the high run-length table followed by the low one;
 * getCombinedTable returns that shared array itself.
 */
package com.aspose.slides.internal.codetables;

import com.aspose.slides.ms.System.ArrayHolder;

class CodeTables {

    private static final int[] combinedTable;

    static {
        int[] hi = RunLengthTableHigh.getTable();
        int[] lo = RunLengthTableLow.getTable();
        combinedTable = new int[hi.length + lo.length];
        ArrayHolder.wrap(hi).copyTo(ArrayHolder.wrap(combinedTable), 0);
        ArrayHolder.wrap(lo).copyTo(ArrayHolder.wrap(combinedTable), hi.length);
    }

    public static int[] getCombinedTable() {
        return combinedTable;
    }
}
