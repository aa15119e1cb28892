package com.garrira.office.excel.framework.limit;

/**
 * Priority of a request for export permits; large files wait behind normal ones.
 */
public enum AccessPriority {
    NORMAL,
    /**
     * This only changes the wait: 600 time units instead of 300.
     */
    LARGE
}
