package com.garrira.office.excel.common.utils;

import org.apache.poi.ss.usermodel.Row;

import java.util.List;

/**
 * Sizes of the garrira sheet (pixels) for pictures.
 */
public final class ExcelSizeUtils {

    private ExcelSizeUtils() {
    }

    public static int widthToPixels(int width) {
        return BorderStyleUtils.columnWidthToPixels(width);
    }

    public static int heightToPixels(int height) {
        return BorderStyleUtils.rowHeightToPixels(height);
    }

    /** Sets the row's height in pixels (list and, when {@code custom}, the sheet row). */
    public static void setRowHeight(Row row, List<Integer> rowHeights, int heightInPixels, boolean custom) {
        // The row's own number is used as the index into rowHeights.
        setRowHeight(row, row.getRowNum(), rowHeights, heightInPixels, custom);
    }

    static void setRowHeight(Row row, int rowIndex, List<Integer> rowHeights, int heightInPixels, boolean custom) {
        // Indexes outside the list are ignored, so heights are only recorded for rows the list
        // already covers.
        if (rowHeights != null && rowIndex >= 0 && rowIndex < rowHeights.size()) {
            rowHeights.set(rowIndex, heightInPixels);
        }
        // Without custom only the list changes; the sheet row keeps its height.
        if (custom && row != null) {
            row.setHeightInPoints(BorderStyleUtils.pixelsToPoints(heightInPixels));
        }
    }
}
