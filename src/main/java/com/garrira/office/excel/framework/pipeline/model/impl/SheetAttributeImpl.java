/*
 * Holds the layout facts of one imported sheet as plain fields, where -1 or null means not set.
 * List and map getters create and keep an empty collection on first read, so callers can add to
 * what they get back; the merge map is the exception. Default sizes fall back to fixed pixel
 * values, and point values convert to pixels at 96/72. merge copies only the set fields of another
 * instance over this one, so partial attributes from several steps combine into one.
 */
package com.garrira.office.excel.framework.pipeline.model.impl;

import com.garrira.office.excel.framework.pipeline.model.SheetAttribute;
import com.garrira.office.excel.modules.sheetBuilder.importer.model.MergeCell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plain holder; values not set read as -1 / null, defaults apply to the size fields.
 */
public class SheetAttributeImpl implements SheetAttribute {

    /** 15pt, the Excel default row, in pixels */
    private static final int EMPTY_ROW_HEIGHT = 20;

    /** default column in pixels (8.43 characters) */
    private static final int DEFAULT_COL_WIDTH = 65;

    /**
     * -1 marks an unset index or id; merge treats any value of 0 or more as set, so an index of 0
     * does overwrite.
     */
    private int sheetIndex = -1;
    private int sheetId = -1;
    private String sheetKey;
    private String filesPath;
    /**
     * Bounds are -1 when unset; a real bound of 0, meaning a single row or column, still counts as
     * set in merge.
     */
    private int maxRow = -1;
    private int maxCol = -1;
    private Map<String, MergeCell> mergedRegions;
    private List<Integer> rowHeights;
    private List<Integer> colWidths;
    /**
     * Stored in points and converted to pixels only in getDefaultRowHeight; zero or negative
     * counts as unset both there and in merge.
     */
    private int defaultRowHeight = -1;
    /**
     * Stored and returned in pixels without conversion; zero or negative falls back to
     * DEFAULT_COL_WIDTH.
     */
    private int defaultColWidth = -1;
    private List<Integer> hiddenRows;
    private List<Integer> hiddenRowsAll;
    private List<Integer> filterRows;
    private List<Integer> customHeightlessRows;
    private List<Integer> hiddenCols;
    private List<Integer> hiddenOrOutlineCols;
    private Map<String, String> rowOutlineMap;
    private Map<String, String> colOutlineMap;

    private static int pointsToPixels(int points) {
        // 96 pixels per inch over 72 points per inch, rounded half up: 15pt gives 15*96/72 = 20,
        // and 11pt gives 14.67, which rounds to 15.
        return (int) Math.round(points * 96D / 72D);
    }

    @Override
    public int getSheetIndex() {
        return sheetIndex;
    }

    @Override
    public void setSheetIndex(int sheetIndex) {
        this.sheetIndex = sheetIndex;
    }

    @Override
    public int getSheetId() {
        return sheetId;
    }

    @Override
    public void setSheetId(int sheetId) {
        this.sheetId = sheetId;
    }

    @Override
    public String getSheetKey() {
        return sheetKey;
    }

    @Override
    public void setSheetKey(String sheetKey) {
        this.sheetKey = sheetKey;
    }

    @Override
    public String getFilesPath() {
        return filesPath;
    }

    @Override
    public void setFilesPath(String filesPath) {
        this.filesPath = filesPath;
    }

    @Override
    public int getMaxRow() {
        return maxRow;
    }

    @Override
    public void setMaxRow(int maxRow) {
        this.maxRow = maxRow;
    }

    @Override
    public int getMaxCol() {
        return maxCol;
    }

    @Override
    public void setMaxCol(int maxCol) {
        this.maxCol = maxCol;
    }

    @Override
    public Map<String, MergeCell> getMergeCellMap() {
        // Unlike the other getters, a null map yields a new empty map that is not stored, so
        // entries put into it are not kept; set a map first to keep changes.
        return mergedRegions == null ? new HashMap<>() : mergedRegions;
    }

    @Override
    public void setMergedRegions(Map<String, MergeCell> mergedRegions) {
        this.mergedRegions = mergedRegions;
    }

    @Override
    public List<Integer> getRowHeights() {
        // Creates and stores the list on first read, so every later reader sees the same list and
        // its additions.
        return rowHeights == null ? (rowHeights = new ArrayList<>()) : rowHeights;
    }

    @Override
    public void setRowHeights(List<Integer> rowHeights) {
        this.rowHeights = rowHeights;
    }

    @Override
    public List<Integer> getColumnWidths() {
        return colWidths == null ? (colWidths = new ArrayList<>()) : colWidths;
    }

    @Override
    public void setColWidths(List<Integer> colWidths) {
        this.colWidths = colWidths;
    }

    /**
     * Default row height as set (points of the sheet format), else the empty-row height.
     */
    @Override
    public int getDefaultRowHeight() {
        // A set value of 15 points gives 20 pixels; unset (-1) or 0 returns 20 directly, with no
        // conversion.
        return defaultRowHeight > 0 ? pointsToRowHeight(defaultRowHeight) : EMPTY_ROW_HEIGHT;
    }

    @Override
    public void setDefaultRowHeight(int defaultRowHeight) {
        this.defaultRowHeight = defaultRowHeight;
    }

    @Override
    public int getDefaultColWidth() {
        // No conversion: a set value of 80 is returned as 80 pixels, and unset gives 65.
        return defaultColWidth > 0 ? defaultColWidth : DEFAULT_COL_WIDTH;
    }

    @Override
    public void setDefaultColWidth(int defaultColWidth) {
        this.defaultColWidth = defaultColWidth;
    }

    /**
     * Column widths are already computed in pixels by the caller.
     */
    @Override
    public int convertColWidth(int pixels) {
        return pixels;
    }

    @Override
    public int pointsToRowHeight(int points) {
        return pointsToPixels(points);
    }

    @Override
    public int pointsToColumnWidth(int points) {
        return pointsToPixels(points);
    }

    @Override
    public List<Integer> getHiddenRows() {
        return hiddenRows == null ? (hiddenRows = new ArrayList<>()) : hiddenRows;
    }

    @Override
    public void setHiddenRows(List<Integer> hiddenRows) {
        this.hiddenRows = hiddenRows;
    }

    @Override
    public void setHiddenRowsAll(List<Integer> hiddenRowsAll) {
        this.hiddenRowsAll = hiddenRowsAll;
    }

    @Override
    public List<Integer> getFilteredOutRows() {
        return filterRows == null ? (filterRows = new ArrayList<>()) : filterRows;
    }

    @Override
    public void setFilterRows(List<Integer> filterRows) {
        this.filterRows = filterRows;
    }

    @Override
    public void setCustomHeightlessRows(List<Integer> rows) {
        this.customHeightlessRows = rows;
    }

    @Override
    public List<Integer> getHiddenColumns() {
        return hiddenCols == null ? (hiddenCols = new ArrayList<>()) : hiddenCols;
    }

    @Override
    public void setHiddenCols(List<Integer> hiddenCols) {
        this.hiddenCols = hiddenCols;
    }

    @Override
    public void setHiddenOrOutlineCols(List<Integer> cols) {
        this.hiddenOrOutlineCols = cols;
    }

    @Override
    public Map<String, String> getRowOutlineMap() {
        return rowOutlineMap == null ? (rowOutlineMap = new HashMap<>()) : rowOutlineMap;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setRowOutlineMap(Map rowOutlineMap) {
        // The raw map is stored as given, with no check of its entry types.
        this.rowOutlineMap = rowOutlineMap;
    }

    @Override
    public Map<String, String> getColOutlineMap() {
        return colOutlineMap == null ? (colOutlineMap = new HashMap<>()) : colOutlineMap;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setColOutlineMap(Map colOutlineMap) {
        this.colOutlineMap = colOutlineMap;
    }

    @Override
    public void merge(SheetAttribute o) {
        // The argument must be a SheetAttributeImpl; any other SheetAttribute throws
        // ClassCastException, and null throws NullPointerException on the first field read.
        SheetAttributeImpl other = (SheetAttributeImpl) o;
        // Each field is copied only when it is set in other, so values already here survive where
        // other left them unset; when both are set, other wins.
        if (other.sheetIndex >= 0) sheetIndex = other.sheetIndex;
        if (other.sheetId >= 0) sheetId = other.sheetId;
        if (other.sheetKey != null) sheetKey = other.sheetKey;
        if (other.filesPath != null) filesPath = other.filesPath;
        if (other.maxRow >= 0) maxRow = other.maxRow;
        if (other.maxCol >= 0) maxCol = other.maxCol;
        // Collections are assigned by reference, not copied, so later changes made through either
        // object show in both.
        if (other.mergedRegions != null) mergedRegions = other.mergedRegions;
        if (other.rowHeights != null) rowHeights = other.rowHeights;
        if (other.colWidths != null) colWidths = other.colWidths;
        // Sizes use > 0 rather than >= 0, so a zero default in other never overwrites the value
        // here.
        if (other.defaultRowHeight > 0) defaultRowHeight = other.defaultRowHeight;
        if (other.defaultColWidth > 0) defaultColWidth = other.defaultColWidth;
        if (other.hiddenRows != null) hiddenRows = other.hiddenRows;
        if (other.hiddenRowsAll != null) hiddenRowsAll = other.hiddenRowsAll;
        if (other.filterRows != null) filterRows = other.filterRows;
        if (other.customHeightlessRows != null) customHeightlessRows = other.customHeightlessRows;
        if (other.hiddenCols != null) hiddenCols = other.hiddenCols;
        if (other.hiddenOrOutlineCols != null) hiddenOrOutlineCols = other.hiddenOrOutlineCols;
        if (other.rowOutlineMap != null) rowOutlineMap = other.rowOutlineMap;
        if (other.colOutlineMap != null) colOutlineMap = other.colOutlineMap;
    }
}
