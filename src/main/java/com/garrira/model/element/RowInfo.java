package com.garrira.model.element;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a sheet: their count and heights in pixels.
 */
public class RowInfo {

    private final List<Integer> values;

    public RowInfo(List<Integer> values) {
        // Null becomes an empty list, so getCount is 0; a given list is shared.
        this.values = values == null ? new ArrayList<>() : values;
    }

    public int getCount() {
        return values.size();
    }

    public List<Integer> getValues() {
        return values;
    }
}
