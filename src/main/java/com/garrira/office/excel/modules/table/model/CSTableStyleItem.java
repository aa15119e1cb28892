/*
 * Records which parts of a table are switched on, plus one property map per table part. Each map
 * starts empty and is filled by `buildTableStyle` with keys such as `background`, `format` or
 * `border-horizontal`. Several table style types can write into the same map, so later writes
 * replace earlier values for the same key. The getters return the live maps that the factory
 * mutates in place.
 */
package com.garrira.office.excel.modules.table.model;

import java.util.HashMap;
import java.util.Map;

public class CSTableStyleItem {

    private String id;

    // 表格相关功能
    private boolean totalRow;
    /**
     * True when the table has a nonzero header row count.
     */
    private boolean firstRow;
    private boolean firstCol;
    private boolean lastCol;
    /**
     * Mirrors the table's "show row stripes" setting. `alternateCol` mirrors "show column stripes"
     * in the same way.
     */
    private boolean alternateRow;
    private boolean alternateCol;
    private boolean filter;

    // 样式相关
    private Map<String, Object> firstRowStyle = new HashMap<>();
    /**
     * Filled only from the first row stripe.
     */
    private Map<String, Object> row1Style = new HashMap<>();
    /**
     * Seeded from the whole-table style, then overwritten by the second row stripe on shared keys.
     */
    private Map<String, Object> row2Style = new HashMap<>();

    /**
     * Filled only from the first-column style type.
     */
    private Map<String, Object> firstColStyle = new HashMap<>();
    /**
     * Filled only from the first column stripe.
     */
    private Map<String, Object> col1Style = new HashMap<>();
    /**
     * Seeded from the whole-table style, then overwritten by the second column stripe on shared
     * keys.
     */
    private Map<String, Object> col2Style = new HashMap<>();

    /**
     * Receives only the whole-table style, which the factory also copies into the header,
     * second-row and second-column maps.
     */
    private Map<String, Object> wholeTableStyle = new HashMap<>();
    private Map<String, Object> lastColStyle = new HashMap<>();
    /**
     * Filled from the totals-row style type. The factory also trims that row out of the stored
     * range.
     */
    private Map<String, Object> totalRowStyle = new HashMap<>();

    /**
     * Filled only from the first-header-cell type.
     */
    private Map<String, Object> firstHeaderCellStyle = new HashMap<>();
    /**
     * Filled only from the last-header-cell type.
     */
    private Map<String, Object> LastHeaderCellStyle = new HashMap<>();

    /**
     * Filled from the first-total-cell type, and `lastTotalCellStyle` from the last-total-cell
     * type.
     */
    private Map<String, Object> firstTotalCellStyle = new HashMap<>();
    private Map<String, Object> lastTotalCellStyle = new HashMap<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The factory reads this right after setting it to decide whether to drop the last row from
     * the range.
     */
    public boolean isTotalRow() {
        return totalRow;
    }

    public void setTotalRow(boolean totalRow) {
        this.totalRow = totalRow;
    }

    public boolean isFirstRow() {
        return firstRow;
    }

    public void setFirstRow(boolean firstRow) {
        this.firstRow = firstRow;
    }

    public boolean isFirstCol() {
        return firstCol;
    }

    public void setFirstCol(boolean firstCol) {
        this.firstCol = firstCol;
    }

    public boolean isLastCol() {
        return lastCol;
    }

    public void setLastCol(boolean lastCol) {
        this.lastCol = lastCol;
    }

    public boolean isAlternateRow() {
        return alternateRow;
    }

    public void setAlternateRow(boolean alternateRow) {
        this.alternateRow = alternateRow;
    }

    public boolean isAlternateCol() {
        return alternateCol;
    }

    public void setAlternateCol(boolean alternateCol) {
        this.alternateCol = alternateCol;
    }

    public boolean isFilter() {
        return filter;
    }

    public void setFilter(boolean filter) {
        this.filter = filter;
    }

    /**
     * Returns the live map, which `buildTableStyle` fills with `putAll`. The setters below replace
     * a map outright.
     */
    public Map<String, Object> getFirstRowStyle() {
        return firstRowStyle;
    }

    public void setFirstRowStyle(Map<String, Object> firstRowStyle) {
        this.firstRowStyle = firstRowStyle;
    }

    public Map<String, Object> getRow1Style() {
        return row1Style;
    }

    public void setRow1Style(Map<String, Object> row1Style) {
        this.row1Style = row1Style;
    }

    public Map<String, Object> getRow2Style() {
        return row2Style;
    }

    public void setRow2Style(Map<String, Object> row2Style) {
        this.row2Style = row2Style;
    }

    public Map<String, Object> getFirstColStyle() {
        return firstColStyle;
    }

    public void setFirstColStyle(Map<String, Object> firstColStyle) {
        this.firstColStyle = firstColStyle;
    }

    public Map<String, Object> getCol1Style() {
        return col1Style;
    }

    public void setCol1Style(Map<String, Object> col1Style) {
        this.col1Style = col1Style;
    }

    public Map<String, Object> getCol2Style() {
        return col2Style;
    }

    public void setCol2Style(Map<String, Object> col2Style) {
        this.col2Style = col2Style;
    }

    public Map<String, Object> getWholeTableStyle() {
        return wholeTableStyle;
    }

    public void setWholeTableStyle(Map<String, Object> wholeTableStyle) {
        this.wholeTableStyle = wholeTableStyle;
    }

    public Map<String, Object> getLastColStyle() {
        return lastColStyle;
    }

    public void setLastColStyle(Map<String, Object> lastColStyle) {
        this.lastColStyle = lastColStyle;
    }

    public Map<String, Object> getTotalRowStyle() {
        return totalRowStyle;
    }

    public void setTotalRowStyle(Map<String, Object> totalRowStyle) {
        this.totalRowStyle = totalRowStyle;
    }

    public Map<String, Object> getFirstHeaderCellStyle() {
        return firstHeaderCellStyle;
    }

    public void setFirstHeaderCellStyle(Map<String, Object> firstHeaderCellStyle) {
        this.firstHeaderCellStyle = firstHeaderCellStyle;
    }

    public Map<String, Object> getLastHeaderCellStyle() {
        return LastHeaderCellStyle;
    }

    public void setLastHeaderCellStyle(Map<String, Object> LastHeaderCellStyle) {
        this.LastHeaderCellStyle = LastHeaderCellStyle;
    }

    public Map<String, Object> getFirstTotalCellStyle() {
        return firstTotalCellStyle;
    }

    public void setFirstTotalCellStyle(Map<String, Object> firstTotalCellStyle) {
        this.firstTotalCellStyle = firstTotalCellStyle;
    }

    public Map<String, Object> getLastTotalCellStyle() {
        return lastTotalCellStyle;
    }

    public void setLastTotalCellStyle(Map<String, Object> lastTotalCellStyle) {
        this.lastTotalCellStyle = lastTotalCellStyle;
    }
}
