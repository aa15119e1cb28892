package com.garrira.office.excel.common.constants;

/**
 * 600 is in seconds, which is ten minutes, not milliseconds.
 */
public final class ExportConstants {

    private ExportConstants() {
    }

    /** Longest time (seconds) an export may take. */
    public static final long MAX_WAIT_SECONDS = 600L;
}
