package com.garrira.office.excel.modules.filter.importer.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The auto filter of a sheet. Its JSON uses the short keys "1" to "9" that the export reads back
 * (see FilterAttribute).
 */
public class RowFilter {
    @SerializedName("1")
    private DialogVisibleInfo dialogVisibleInfo;

    @SerializedName("2")
    private Map<String, Integer> filterButtonVisibleInfo;

    @SerializedName("3")
    private List<Object> filterItemMap;

    @SerializedName("4")
    private List<Integer> filteredColumns;

    @SerializedName("5")
    private List<Integer> filteredOutRows;

    @SerializedName("6")
    private Integer[] range;

    @SerializedName("7")
    private Boolean showFilterButton;

    @SerializedName("9")
    private Boolean typeName;

    public DialogVisibleInfo getDialogVisibleInfo() {
        return dialogVisibleInfo;
    }

    public void setDialogVisibleInfo(DialogVisibleInfo dialogVisibleInfo) {
        this.dialogVisibleInfo = dialogVisibleInfo;
    }

    public Map<String, Integer> getFilterButtonVisibleInfo() {
        return filterButtonVisibleInfo;
    }

    public void setFilterButtonVisibleInfo(Map<String, Integer> filterButtonVisibleInfo) {
        this.filterButtonVisibleInfo = filterButtonVisibleInfo;
    }

    public List<Object> getFilterItemMap() {
        return filterItemMap;
    }

    public void setFilterItemMap(List<Object> filterItemMap) {
        this.filterItemMap = filterItemMap;
    }

    public List<Integer> getFilteredColumns() {
        return filteredColumns;
    }

    public void setFilteredColumns(List<Integer> filteredColumns) {
        this.filteredColumns = filteredColumns;
    }

    public List<Integer> getFilteredOutRows() {
        return filteredOutRows;
    }

    public void setFilteredOutRows(List<Integer> filteredOutRows) {
        this.filteredOutRows = filteredOutRows;
    }

    public Integer[] getRange() {
        return range;
    }

    public void setRange(Integer[] range) {
        this.range = range;
    }

    public Boolean getShowFilterButton() {
        return showFilterButton;
    }

    public void setShowFilterButton(Boolean showFilterButton) {
        this.showFilterButton = showFilterButton;
    }

    public Boolean getTypeName() {
        return typeName;
    }

    public void setTypeName(Boolean typeName) {
        this.typeName = typeName;
    }

    /**
     * The JSON text of this filter, as stored under "filterData".
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
