package com.garrira.office.excel.framework.common;

/**
 * Events a chain fires; handlers and interceptors see which one is running. The import side uses
 * the same events for its workbook and sheet steps.
 */
public enum ExportEvent {
    BEFORE_EXCEL_RESOLVE,
    AFTER_EXCEL_RESOLVE,
    BEFORE_SHEET_HANDLE,
    POST_SHEET_HANDLE,
    AFTER_SHEET_HANDLE,
    /**
     * Cells have only a post event; there is no cell-level before event.
     */
    POST_CELL_HANDLE,
    BEFORE_RESOLVE,
    AFTER_RESOLVE,
    PRE_HANDLE,
    POST_HANDLE,
    COMPLETION_HANDLE
}
