/*
 * Reads a POI sheet's frozen column and row counts from its pane information. build() must run
 * before the getters; until it does, both getters return zero.
 */
package com.garrira.office.excel.modules.fixed.importer;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.PaneInformation;

public class ExcelFixed {

    private Sheet sheet;
    private int fixedColumnsLeft;
    private int fixedRowsTop;

    public ExcelFixed(Sheet sheet) {
        this.sheet = sheet;
    }

    public int getFixedColumnsLeft() {
        return fixedColumnsLeft;
    }

    public int getFixedRowsTop() {
        return fixedRowsTop;
    }

    public ExcelFixed build() {
        // Both counts are reset first, so a repeated build, a sheet with no pane information, or a
        // split that is not frozen all report zero.
        fixedColumnsLeft = 0;
        fixedRowsTop = 0;
        PaneInformation paneInformation = sheet.getPaneInformation();
        if (paneInformation != null) {
            // The horizontal split position is stored as the frozen row count and the vertical one
            // as the frozen column count, each widened from short.
            short rowFixed = paneInformation.getHorizontalSplitPosition();
            short columnFixed = paneInformation.getVerticalSplitPosition();
            boolean frozen = paneInformation.isFreezePane();
            if (frozen) {
                fixedColumnsLeft = columnFixed;
                fixedRowsTop = rowFixed;
            }
        }
        return this;
    }
}
