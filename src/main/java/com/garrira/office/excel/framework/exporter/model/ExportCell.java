package com.garrira.office.excel.framework.exporter.model;

import java.util.Map;

/**
 * A cell of the garrira sheet file as the export reads it: position and attribute map.
 */
public class ExportCell {

    /**
     * The map is kept as given, so changes made through getAttributes reach the cell stored in the
     * sheet.
     */
    private final Map<String, Object> attributes;

    private final int row;

    private final int column;

    public ExportCell(Map attributes, int row, int column) {
        this.attributes = attributes;
        this.row = row;
        this.column = column;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }
}
