package com.garrira.office.shark.utils;

import com.garrira.model.cell.CellData;

import org.apache.poi.ss.SpreadsheetVersion;

/**
 * Filters applied to the cells read from a garrira sheet before they are exported.
 */
public final class CellFilters {

    private CellFilters() {
    }

    /**
     * Which cells the export leaves out: cells outside the sheet limits of the target format.
     */
    public static class SkipConfig {
        private final int maxRows = SpreadsheetVersion.EXCEL2007.getMaxRows();
        private final int maxColumns = SpreadsheetVersion.EXCEL2007.getMaxColumns();

        public int getMaxRows() {
            return maxRows;
        }

        public int getMaxColumns() {
            return maxColumns;
        }
    }

    /**
     * Skips cells that the target sheet cannot hold: a negative position, or a row or column
     * (including the run of a repeated cell) past the configured limits.
     */
    public static class SkipFilter {
        private final SkipConfig config;

        public SkipFilter(SkipConfig config) {
            this.config = config == null ? new SkipConfig() : config;
        }

        public boolean shouldSkip(CellData cellData) {
            if (cellData == null) {
                return true;
            }
            int row = cellData.getRow();
            int column = cellData.getColumn();
            int lastColumn = column + Math.max(cellData.getRepeat(), 1) - 1;
            return row < 0 || column < 0 || row >= config.getMaxRows() || lastColumn >= config.getMaxColumns();
        }
    }
}
