package com.garrira.office.excel.modules.filter.exporter.attribute;

/**
 * The sort of a filter: the sorted column and the sort flag.
 */
public class SortAttribute {
    private final int index;
    private final boolean ascending;

    /**
     * index picks the sorted column; ascending false means a descending sort.
     */
    public SortAttribute(int index, boolean ascending) {
        this.index = index;
        this.ascending = ascending;
    }

    public int getIndex() {
        return index;
    }

    public boolean isAscending() {
        return ascending;
    }
}
