package com.garrira.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A change of a sheet: its items in order (for cells, one CellData).
 */
public class Changeset {

    private final List<Object> items;

    public Changeset(List<Object> items) {
        // Null becomes an empty list, so getCount is 0 instead of failing.
        this.items = items == null ? new ArrayList<>() : items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return items.get(index);
    }
}
