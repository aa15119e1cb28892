/*
 * Holds the metadata of one table column (id, name and totals-row function). Its factory copies
 * these from the table XML, and `TableStyleExt` keys the columns by sheet column index.
 */
package com.garrira.office.excel.modules.table.model;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableColumn;

public class CSTableColumn {

    private int id;

    private String name;

    // 总行统计行
    private String totalsRowFunction;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotalsRowFunction() {
        return totalsRowFunction;
    }

    public void setTotalsRowFunction(String totalsRowFunction) {
        this.totalsRowFunction = totalsRowFunction;
    }

    public static class Factory {
        public static CSTableColumn parse(CTTableColumn tableColumn) {
            CSTableColumn csTableColumn = new CSTableColumn();
            // The XML id is narrowed from long to int here.
            csTableColumn.setId((int) tableColumn.getId());
            csTableColumn.setName(tableColumn.getName());
            // The enum value is stored as its string name.
            csTableColumn.setTotalsRowFunction(tableColumn.getTotalsRowFunction().toString());
            return csTableColumn;
        }
    }
}
