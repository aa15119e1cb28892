/*
 * Serializable model of one imported table style. It holds a generated id, the table's display
 * name, the data range without the totals row, the flags and per-part style maps, the column and
 * filter extension, and the workbook's table id. `toJSON` writes it with fastjson, and
 * `CSTableStyleFactory.newFromCSString` reads that JSON back.
 */
package com.garrira.office.excel.modules.table.model;

import com.alibaba.fastjson.JSONObject;

public class CSTableStyle {

    private String id;
    private String name;
    private CSRange range;
    private CSTableStyleItem style;
    private TableStyleExt ext;
    /**
     * The id from the table XML, used as the key in the import context's table reference map.
     */
    private Long tableId;

    /**
     * Serializes through the getters, so every property with a getter ends up in the output.
     */
    public String toJSON() {
        return JSONObject.toJSONString(this);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CSRange getRange() {
        return range;
    }

    public void setRange(CSRange range) {
        this.range = range;
    }

    public CSTableStyleItem getStyle() {
        return style;
    }

    public void setStyle(CSTableStyleItem style) {
        this.style = style;
    }

    public TableStyleExt getExt() {
        return ext;
    }

    public void setExt(TableStyleExt ext) {
        this.ext = ext;
    }

    public Long getTableId() {
        return tableId;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }
}
