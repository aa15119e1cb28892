package com.garrira.office.excel.modules.filter.importer.model;

import com.google.gson.annotations.SerializedName;

/**
 * A value-list filter entry of one column: a single condition holding the kept values.
 */
public class FilterItemMapEqual extends FilterItemMap {
    /**
     * Key "2" as in the other entry kinds, but here one Condition rather than a list.
     */
    @SerializedName("2")
    private Condition conditions;

    public void setConditions(Condition conditions) {
        this.conditions = conditions;
    }
}
