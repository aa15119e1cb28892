package com.garrira.office.excel.common.constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The set is unmodifiable, so a write through it throws UnsupportedOperationException. New chart
 * type numbers can only be added in this list.
 */
public final class ChartTypes {

    private ChartTypes() {
    }

    /**
     * The chart type numbers the chart exporter can build (bar/column, line, area, pie/doughnut,
     * scatter, radar; 0 is a combo chart whose series carry their own type).
     */
    public static final Set<Integer> SUPPORTED_TYPES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            0, 1, 3, 8, 9, 10, 11, 12, 13, 14, 18, 19, 20, 24, 25, 26, 27, 28, 33, 34, 35, 36, 37, 38, 50)));
}
