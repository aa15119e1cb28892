package com.garrira.office.excel.framework.pipeline.model;

import com.garrira.office.excel.modules.sheetBuilder.importer.model.MergeCell;

import java.util.List;
import java.util.Map;

/**
 * Layout facts of one imported sheet (bounds, sizes in pixels, hidden rows/columns, outlines,
 * merges) plus its place in the workbook. The sheet-build handler produces partial attributes;
 * the sheet context merges them into one.
 */
public interface SheetAttribute {

    // ---- place in the workbook ----
    int getSheetIndex();

    /**
     * In SheetAttributeImpl, -1 means unset, and merge skips negative indexes.
     */
    void setSheetIndex(int sheetIndex);

    /** sheetId of the workbook part (workbook.xml) */
    int getSheetId();

    void setSheetId(int sheetId);

    /** key of the sheet in the garrira file */
    String getSheetKey();

    void setSheetKey(String sheetKey);

    String getFilesPath();

    void setFilesPath(String filesPath);

    // ---- bounds (zero based, inclusive) ----
    int getMaxRow();

    /**
     * Inclusive: a maxRow of 9 means rows 0 to 9, which is ten rows.
     */
    void setMaxRow(int maxRow);

    int getMaxCol();

    void setMaxCol(int maxCol);

    Map<String, MergeCell> getMergeCellMap();

    void setMergedRegions(Map<String, MergeCell> mergedRegions);

    // ---- sizes in pixels ----
    List<Integer> getRowHeights();

    void setRowHeights(List<Integer> rowHeights);

    List<Integer> getColumnWidths();

    void setColWidths(List<Integer> colWidths);

    int getDefaultRowHeight();

    void setDefaultRowHeight(int defaultRowHeight);

    int getDefaultColWidth();

    void setDefaultColWidth(int defaultColWidth);

    /**
     * Turns a computed width into the stored column width; SheetAttributeImpl returns it
     * unchanged.
     */
    int convertColWidth(int pixels);

    /**
     * Point sizes from the sheet format become pixels, e.g. 15pt becomes 20px in
     * SheetAttributeImpl.
     */
    int pointsToRowHeight(int points);

    int pointsToColumnWidth(int points);

    // ---- hidden, filtered and outlined rows/columns ----
    List<Integer> getHiddenRows();

    void setHiddenRows(List<Integer> hiddenRows);

    void setHiddenRowsAll(List<Integer> hiddenRowsAll);

    List<Integer> getFilteredOutRows();

    void setFilterRows(List<Integer> filterRows);

    void setCustomHeightlessRows(List<Integer> rows);

    List<Integer> getHiddenColumns();

    void setHiddenCols(List<Integer> hiddenCols);

    void setHiddenOrOutlineCols(List<Integer> cols);

    Map<String, String> getRowOutlineMap();

    /**
     * Raw type: the entries are read back as String to String through the getter.
     */
    void setRowOutlineMap(Map rowOutlineMap);

    Map<String, String> getColOutlineMap();

    void setColOutlineMap(Map colOutlineMap);

    /**
     * Copies every value set on the other attribute into this one.
     */
    void merge(SheetAttribute other);
}
