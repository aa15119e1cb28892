package com.garrira.office.excel.common.exception;

/**
 * A failure reported by an export handler; the chain puts its code into the export status.
 */
public class ExportException extends ExcelException {

    /**
     * Same constructors as ExcelException. Only the type marks a failure from an export handler.
     */
    public ExportException(int code) {
        super(code);
    }

    public ExportException(int code, String message) {
        super(code, message);
    }

    public ExportException(int code, Throwable cause) {
        super(code, cause);
    }
}
