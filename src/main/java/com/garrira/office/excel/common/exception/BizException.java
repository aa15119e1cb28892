package com.garrira.office.excel.common.exception;

/**
 * A client-side (input) failure with its status code, e.g. 101/102 for a bad sheet, 201 for a
 * too large file.
 */
public class BizException extends ExcelException {

    /**
     * The message becomes "excel error <code>", so the code is the only detail.
     */
    public BizException(int code) {
        super(code);
    }

    public BizException(int code, String message) {
        super(code, message);
    }

    public BizException(int code, Throwable cause) {
        super(code, cause);
    }
}
