package com.garrira.office.excel.framework.exporter.model;

import com.garrira.model.element.ColumnInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;

/**
 * One sheet of the garrira sheet file during the export: its properties (name, id, _index and
 * the sheet attributes), columns, row heights and cells by row and column.
 */
public class SheetAccessor {

    private final List<ColumnInfo.Column> columns;

    private final List<Integer> rowHeights;

    private Map<String, Object> properties = new LinkedHashMap<>();

    /**
     * The outer map is keyed by row and the inner map by column, so iteration runs in ascending
     * row order, then column order. A row exists only once it holds a cell.
     */
    private final TreeMap<Integer, TreeMap<Integer, Map<String, Object>>> rows = new TreeMap<>();

    public SheetAccessor(List<ColumnInfo.Column> columns, List<Integer> rowHeights) {
        // Null lists become empty mutable lists, so getColumns and getRowHeights never return
        // null.
        this.columns = columns == null ? new ArrayList<>() : columns;
        this.rowHeights = rowHeights == null ? new ArrayList<>() : rowHeights;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, Object> properties) {
        this.properties = properties == null ? new LinkedHashMap<>() : properties;
    }

    public String getName() {
        Object name = properties.get("name");
        return name == null ? null : name.toString();
    }

    /**
     * Guid of the sheet; only the first sheet may have none ("undefined").
     */
    public String getSheetGuid() {
        Object id = properties.get("id");
        // ExportBook keys sheets by this guid, so two sheets without an id share "undefined" and
        // the later one replaces the earlier.
        return id == null ? "undefined" : id.toString();
    }

    public SheetAccessor getSheet() {
        return this;
    }

    public List<ColumnInfo.Column> getColumns() {
        return columns;
    }

    public List<Integer> getRowHeights() {
        return rowHeights;
    }

    /**
     * The argument order is column, then row, while hasRow and getCell take row first.
     */
    public synchronized void putCell(int column, int row, Map value) {
        rows.computeIfAbsent(row, r -> new TreeMap<>()).put(column, value);
    }

    public synchronized boolean hasRow(int row) {
        return rows.containsKey(row);
    }

    public synchronized ExportCell getCell(int row, int column) {
        TreeMap<Integer, Map<String, Object>> cells = rows.get(row);
        Map<String, Object> value = cells == null ? null : cells.get(column);
        // Every call returns a new ExportCell that wraps the stored map.
        return value == null ? null : new ExportCell(value, row, column);
    }

    /**
     * Rows in order, each with its cells by column.
     */
    public void forEachRow(BiConsumer<Integer, Map<Integer, Map<String, Object>>> consumer) {
        // The consumer gets the live inner maps of the sheet.
        rows.forEach(consumer);
    }
}
