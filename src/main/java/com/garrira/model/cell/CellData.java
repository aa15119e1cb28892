/*
 * Holds one cell's position, its column repeat count, its property map and its value list.
 */
package com.garrira.model.cell;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One cell of a changeset: its position, how many adjacent columns repeat it, its properties
 * (style, formula, format, ...) and its values.
 */
public class CellData {

    private int row;

    private int column;

    private int repeat = 1;

    private final Map<String, Object> properties;

    private final List<Object> values;

    public CellData(int row, int column, int repeat, Map<String, Object> properties, List<Object> values) {
        this.row = row;
        this.column = column;
        // A repeat of 0 or -3 is stored as 1, so every cell covers at least its own column.
        this.repeat = Math.max(1, repeat);
        // A null map or list is replaced by an empty mutable one. Otherwise the caller's map and
        // list are kept and shared, not copied.
        this.properties = properties == null ? new LinkedHashMap<>() : properties;
        this.values = values == null ? new ArrayList<>() : values;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    /**
     * FormulaCellSink keys a stored cell by the column it had when putCell ran, so set the column
     * before storing the cell.
     */
    public void setColumn(int column) {
        this.column = column;
    }

    public int getRepeat() {
        return repeat;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public List<Object> getValues() {
        return values;
    }
}
