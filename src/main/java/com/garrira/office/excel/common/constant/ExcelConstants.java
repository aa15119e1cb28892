package com.garrira.office.excel.common.constant;

import java.util.concurrent.TimeUnit;

/**
 * Limits and costs shared by import and export.
 */
public final class ExcelConstants {

    /**
     * Constants only, never instantiated. With the values below, 50000 exported cells cost 50000 /
     * 10000 * 1 * 1.0 = 5 units.
     */
    private ExcelConstants() {
    }

    /** Cost units per 10000 exported cells (export access limiter). */
    public static final int EXPORT_CELL_COST = 1;

    /** Multiplier on the export cell cost. */
    public static final double EXPORT_COST_FACTOR = 1.0D;

    /** Files above this size (MB) are exported with the large-file priority. */
    public static final int LARGE_FILE_THRESHOLD_MB = 20;

    /** Time unit of the access limiter's waits. */
    public static final TimeUnit DEFAULT_TIME_UNIT = TimeUnit.SECONDS;

    /** Seconds the sheet content parser waits for its column tasks. */
    public static final long PARSE_COLUMN_TIMEOUT = 300L;

    /** Seconds the picture download keeps collecting urls. */
    public static final int URL_WAIT_SECONDS = 30;
}
