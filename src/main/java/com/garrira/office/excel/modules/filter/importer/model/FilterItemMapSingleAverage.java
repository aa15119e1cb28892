package com.garrira.office.excel.modules.filter.importer.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A filter entry of one column holding a list of conditions.
 */
public class FilterItemMapSingleAverage extends FilterItemMap {
    /**
     * Same key "2" and list form as FilterItemMapSingle; its Conditions get the short keys.
     */
    @SerializedName("2")
    private List<Condition> conditions;

    public void setConditions(List<Condition> conditions) {
        this.conditions = conditions;
    }
}
