package com.garrira.office.excel.common.exception;

/**
 * An import/export failure that carries a status code; the entry points turn the code into the
 * result status and the IMPORT_/EXPORT_ message of that code.
 */
public class ExcelException extends RuntimeException {

    /**
     * Fixed at construction. The entry points map it to a status and a message.
     */
    private final int code;

    public ExcelException(int code) {
        // Default message when none is given, e.g. "excel error 201".
        super("excel error " + code);
        this.code = code;
    }

    public ExcelException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ExcelException(int code, Throwable cause) {
        super("excel error " + code, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
