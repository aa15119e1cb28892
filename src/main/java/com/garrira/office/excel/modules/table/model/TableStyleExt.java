/*
 * Holds a table's autofilter and sort-state XML, plus its column metadata keyed by absolute sheet
 * column index as a string. `Factory.parse` fills these from the table XML, starting at the
 * range's first column. The deprecated offset-indexed list is kept only as a fallback for lookups.
 * The name set is a lazy cache built on the first `containTableColumnName` call and kept out of
 * JSON.
 */
package com.garrira.office.excel.modules.table.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTable;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableColumn;

public class TableStyleExt {

    private String autoFilter;
    private String sortState;

    /**
     * Keys are absolute column indexes as strings. For example, a table starting at column 2 with
     * three columns has keys `"2"`, `"3"` and `"4"`, and the linked map keeps them in column
     * order.
     */
    private Map<String, CSTableColumn> tableColumnMap;

    /**
     * Collected once from both column sources, then reused on later calls.
     */
    @JSONField(serialize = false, deserialize = false)
    private Set<String> tableColumnNames;

    // DEPRECATED
    @JSONField(serialize = false)
    @Deprecated
    private List<CSTableColumn> tableColumns = new ArrayList<>();

    /**
     * Looks up the map by absolute index and falls back to the legacy list at the offset. For
     * example, index 5 with first column 3 gives offset 2, so it uses `tableColumns[2]` if the
     * list has at least three items. Otherwise it creates an empty column, stored under `"5"`.
     */
    public CSTableColumn createOrGetTableColumnByColumnIndex(int columnIndex, int firstColumnIndex) {

        int offset = columnIndex - firstColumnIndex;

        CSTableColumn csTableColumn = this.tableColumnMap.computeIfAbsent(String.valueOf(columnIndex)
                , (k) -> tableColumns.size() > offset ? tableColumns.get(offset) : null);

        // `computeIfAbsent` stores nothing when the fallback yields null, so the new column is put
        // in explicitly.
        if (csTableColumn == null) {
            csTableColumn = new CSTableColumn();
            this.tableColumnMap.put(String.valueOf(columnIndex), csTableColumn);
        }
        return csTableColumn;

    }

    public String toJSON() {
        return JSON.toJSONString(this);
    }

    public TableStyleExt() {
        this.tableColumnMap = new LinkedHashMap<>();
    }

    /**
     * Returns false when both sources are empty. Otherwise it checks a name set built on the first
     * non-empty call, and later additions to either source are not seen afterwards.
     */
    public boolean containTableColumnName(String fieldName) {
        // Lookup only happens when the legacy list or tableColumnMap has entries.
        if ((tableColumns == null || tableColumns.size() == 0)
                && (tableColumnMap == null || tableColumnMap.isEmpty())) {
            return false;
        }

        if (tableColumnNames == null) {
            // Legacy columns come first, then the map's values, and duplicate names collapse in
            // the set.
            List<CSTableColumn> allColumns = tableColumns == null ? new ArrayList<>() : new ArrayList<>(tableColumns);
            allColumns.addAll(tableColumnMap.values());
            tableColumnNames = new HashSet<>();
            for (CSTableColumn column : allColumns) {
                tableColumnNames.add(column.getName());
            }
        }
        return tableColumnNames.contains(fieldName);
    }


    public void setAutoFilter(String autoFilter) {
        this.autoFilter = autoFilter;
    }

    public String getAutoFilter() {
        return autoFilter;
    }

    public void setSortState(String sortState) {
        this.sortState = sortState;
    }

    public String getSortState() {
        return sortState;
    }

    public void setTableColumnMap(Map<String, CSTableColumn> tableColumnMap) {
        this.tableColumnMap = tableColumnMap;
    }

    public Map<String, CSTableColumn> getTableColumnMap() {
        return tableColumnMap;
    }

    public static class Factory {

        /**
         * `columnIndex` is the first sheet column of the table's range. It goes up by one for each
         * column element, so keys follow the order of columns in the XML.
         */
        public static TableStyleExt parse(CTTable ctTable, int columnIndex) {

            TableStyleExt ext = new TableStyleExt();

            if (ctTable.isSetAutoFilter()) {
                // Keeps the raw XML text of the element, not a parsed form.
                ext.setAutoFilter(ctTable.getAutoFilter().xmlText());
            }
            if (ctTable.isSetSortState()) {
                ext.setSortState(ctTable.getSortState().xmlText());
            }
            if (ctTable.getTableColumns() != null) {

                Map<String, CSTableColumn> columnMap = new LinkedHashMap<>(ctTable.getTableColumns().getTableColumnList().size());

                for (CTTableColumn tableColumn : ctTable.getTableColumns().getTableColumnList()) {
                    CSTableColumn csTableColumn = CSTableColumn.Factory.parse(tableColumn);
                    columnMap.put(String.valueOf(columnIndex++), csTableColumn);
                }
                ext.setTableColumnMap(columnMap);
            }

            return ext;
        }
    }
}
