/*
 * Plain per-sheet holder for what the export writes out: view flags, locks, iteration settings,
 * module data keyed by id, print setting, and row and column sizes with hidden indexes. The final
 * lists and maps are filled in place through their getters. The sizes, hidden rows and columns,
 * and row outlines can instead be swapped wholesale by their setters, so a getter returns
 * whichever list was set last. Nothing here validates or copies its input; callers share the
 * returned collections.
 */
package com.garrira.office.excel.framework.exporter.model;

import com.garrira.office.excel.modules.lock.exporter.SheetRangeLock;
import com.garrira.office.excel.modules.outLine.model.OutLineData;
import com.garrira.office.excel.modules.printSetting.model.CSPrintSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the export knows about one sheet (SheetInfo is this class): filled from the sheet
 * attributes before the sheet is built, then by the sheet handlers (sizes, hidden rows, ...).
 * The sheet context hands it out as getMetadata.
 */
public class ExportMetadata {

    private boolean hideGridLine;
    private boolean rtl;
    private String tabColor;
    /**
     * A sheet counts as visible unless setSheetVisible(false) is called.
     */
    private boolean sheetVisible = true;
    private final List<String> locks = new ArrayList<>();
    private final List<String> lockRanges = new ArrayList<>();
    private SheetRangeLock sheetRangeLock;
    private boolean customIterate;
    // -1: not set on this sheet (the calculation export writes only values >= 0)
    private long iterateCount = -1;
    /**
     * Uses the same -1 "not set" meaning as iterateCount.
     */
    private double iterateDelta = -1;
    /**
     * The module maps are LinkedHashMaps, so entries come back in the order the handlers added
     * them.
     */
    private final Map<String, String> conditionFormats = new LinkedHashMap<>();
    private final Map<String, String> outlines = new LinkedHashMap<>();
    /**
     * This map is kept apart from the string-keyed outlines map, is indexed by row and can be
     * replaced whole by setRowOutLines.
     */
    private Map<Integer, OutLineData> rowOutLines = new HashMap<>();
    private final Map<String, String> validationRules = new LinkedHashMap<>();
    /**
     * Each validation key maps to a list of ranges, so one rule can cover several ranges.
     */
    private final Map<String, List<String>> validationRanges = new LinkedHashMap<>();
    private final Map<String, String> charts = new LinkedHashMap<>();
    private final List<String> pictures = new ArrayList<>();
    private final List<String> shapes = new ArrayList<>();
    private CSPrintSetting printSetting;
    private boolean combineSheets;
    private int sheetType;
    private List<Integer> columnWidths = new ArrayList<>();
    private List<Integer> rowHeights = new ArrayList<>();
    private List<Integer> hiddenCols = new ArrayList<>();
    private List<Integer> hiddenRows = new ArrayList<>();
    private int rowCount;
    /**
     * Row index to edited flag; a row without an entry has had no height set by a cell handler.
     */
    private final Map<Integer, Boolean> heightEdited = new HashMap<>();

    // ---- view settings ----

    public void setHideGridLine(boolean hideGridLine) {
        this.hideGridLine = hideGridLine;
    }

    /**
     * True when the grid lines are to be hidden (read by the grid-line handler).
     */
    public boolean isHideGridLine() {
        return hideGridLine;
    }

    public void setRtl(boolean rtl) {
        this.rtl = rtl;
    }

    public boolean isRightToLeft() {
        return rtl;
    }

    public String getTabColor() {
        return tabColor;
    }

    public void setTabColor(String tabColor) {
        this.tabColor = tabColor;
    }

    public void setSheetVisible(boolean sheetVisible) {
        this.sheetVisible = sheetVisible;
    }

    public boolean isVisible() {
        return sheetVisible;
    }

    public CSPrintSetting getPrintSetting() {
        return printSetting;
    }

    public void setPrintSetting(CSPrintSetting printSetting) {
        this.printSetting = printSetting;
    }

    // ---- locks ----

    public List<String> getLocks() {
        return locks;
    }

    public List<String> getLockRanges() {
        return lockRanges;
    }

    public SheetRangeLock getSheetRangeLock() {
        return sheetRangeLock;
    }

    public void setSheetRangeLock(SheetRangeLock sheetRangeLock) {
        this.sheetRangeLock = sheetRangeLock;
    }

    // ---- calculation ----

    public boolean isIterate() {
        return customIterate;
    }

    public void setCustomIterate(boolean customIterate) {
        this.customIterate = customIterate;
    }

    public long getIterateCount() {
        return iterateCount;
    }

    public void setIterateCount(long iterateCount) {
        this.iterateCount = iterateCount;
    }

    public double getIterateDelta() {
        return iterateDelta;
    }

    public void setIterateDelta(double iterateDelta) {
        this.iterateDelta = iterateDelta;
    }

    public int getSheetType() {
        return sheetType;
    }

    // ---- module data by key ----

    public Map<String, String> getConditionFormats() {
        return conditionFormats;
    }

    public Map<String, String> getOutlines() {
        return outlines;
    }

    public Map<Integer, OutLineData> getOutLines() {
        // Unlike getOutlines, this returns the row-index map, which setRowOutLines may have
        // replaced with a caller's map.
        return rowOutLines;
    }

    public void setRowOutLines(Map<Integer, OutLineData> rowOutLines) {
        this.rowOutLines = rowOutLines;
    }

    public Map<String, String> getValidationRules() {
        return validationRules;
    }

    public Map<String, List<String>> getValidationRanges() {
        return validationRanges;
    }

    public Map<String, String> getCharts() {
        return charts;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void addShape(String shape) {
        shapes.add(shape);
    }

    /**
     * The shapes of the sheet as one JSON array.
     */
    public String getShapeJson() {
        // Returns null rather than "[]" when no shape was added. Shapes are joined as given, so
        // each must already be JSON text; e.g. {"a":1} and {"b":2} give [{"a":1},{"b":2}].
        return shapes.isEmpty() ? null : "[" + String.join(",", shapes) + "]";
    }

    public boolean isCombineSheet() {
        return combineSheets;
    }

    public void setCombineSheets(boolean combineSheets) {
        this.combineSheets = combineSheets;
    }

    // ---- sizes (pixels) and hidden rows/columns ----

    public List<Integer> getColumnWidths() {
        return columnWidths;
    }

    public void setColumnWidths(List<Integer> columnWidths) {
        // Replaces the list object itself, so a list fetched earlier through getColumnWidths no
        // longer reflects later changes.
        this.columnWidths = columnWidths;
    }

    public List<Integer> getRowHeights() {
        return rowHeights;
    }

    public void setRowHeights(List<Integer> rowHeights) {
        this.rowHeights = rowHeights;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    /**
     * Index of the last row.
     */
    public int getMaxRow() {
        // Takes the larger of the stated row count and the number of known heights, so either one
        // can extend the sheet. For example, rowCount 10 with 12 heights gives 11, and rowCount 0
        // with no heights gives -1.
        return Math.max(rowCount, rowHeights.size()) - 1;
    }

    public List<Integer> getHiddenCols() {
        return hiddenCols;
    }

    public void setHiddenCols(List<Integer> hiddenCols) {
        this.hiddenCols = hiddenCols;
    }

    public List<Integer> getHiddenRows() {
        return hiddenRows;
    }

    public void setHiddenRows(List<Integer> hiddenRows) {
        this.hiddenRows = hiddenRows;
    }

    /**
     * Rows whose height a cell handler has set.
     */
    public Map<Integer, Boolean> getHeightEdited() {
        return heightEdited;
    }
}
