package com.garrira.model.element;

import com.garrira.model.Changeset;
import com.garrira.model.cell.CellData;
import com.garrira.model.iterator.ElementIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A sheet of a garrira sheet document. Its properties hold the sheet's name, id and _index and
 * the sheet attributes (print setting, filters, charts, ...); rows and columns hold the sizes;
 * the cells are one changeset each, in row then column order.
 */
public class FormulaCellSink extends ExcelElement {

    private final List<Integer> rowHeights;

    private final List<ColumnInfo.Column> columns;

    /** row -> column -> cell */
    private final TreeMap<Integer, TreeMap<Integer, CellData>> cells = new TreeMap<>();

    public FormulaCellSink(Map<String, Object> properties, List<Integer> rowHeights, List<ColumnInfo.Column> columns) {
        super(properties);
        this.rowHeights = rowHeights == null ? new ArrayList<>() : rowHeights;
        this.columns = columns == null ? new ArrayList<>() : columns;
    }

    public FormulaCellSink(String id, String name, int index) {
        this(new LinkedHashMap<>(), null, null);
        // The identity keys go into the attributes, which write stores under "properties".
        getAttributes().put("name", name);
        getAttributes().put("id", id);
        getAttributes().put("_index", index);
    }

    public RowInfo getRowInfo() {
        // RowInfo and ColumnInfo wrap the live lists, so edits through them change this sheet.
        return new RowInfo(rowHeights);
    }

    public ColumnInfo getColumnInfo() {
        return new ColumnInfo(columns);
    }

    public List<Integer> getRowHeights() {
        return rowHeights;
    }

    public List<ColumnInfo.Column> getColumns() {
        return columns;
    }

    public synchronized void putCell(CellData cell) {
        // One cell per row and column, so a later put at the same position replaces the earlier
        // cell. The TreeMaps keep getCells in row then column order, whatever the put order.
        cells.computeIfAbsent(cell.getRow(), r -> new TreeMap<>()).put(cell.getColumn(), cell);
    }

    public synchronized CellData getCell(int row, int column) {
        TreeMap<Integer, CellData> r = cells.get(row);
        return r == null ? null : r.get(column);
    }

    /**
     * Adds the properties to the cell at row/column, creating an empty cell there if needed.
     */
    public synchronized void setCellProperties(int row, int column, Map<String, Object> properties) {
        // getCell and putCell lock this sheet too, so the lock is reentered and the lookup and the
        // create happen under one lock.
        CellData cell = getCell(row, column);
        if (cell == null) {
            cell = new CellData(row, column, 1, null, null);
            putCell(cell);
        }
        cell.getProperties().putAll(properties);
    }

    public synchronized List<CellData> getCells() {
        // A new list taken under the lock; the CellData objects in it are shared, not copied.
        List<CellData> list = new ArrayList<>();
        for (TreeMap<Integer, CellData> row : cells.values()) {
            list.addAll(row.values());
        }
        return list;
    }

    public ElementIterator getChangesets() {
        List<Changeset> changesets = new ArrayList<>();
        for (CellData cell : getCells()) {
            // One changeset per cell, holding only that cell.
            changesets.add(new Changeset(new ArrayList<>(Collections.singletonList(cell))));
        }
        return new ElementIterator(changesets);
    }
}
