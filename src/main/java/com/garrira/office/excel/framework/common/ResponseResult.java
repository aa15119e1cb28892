package com.garrira.office.excel.framework.common;

/**
 * What an import or export entry point returns: status (0 = success, else the error code),
 * the message for it and, on success, the result data.
 */
public class ResponseResult {

    private int status;

    private String message;

    private Object data;

    /**
     * Leaves status at 0, the success code, with no message and no data.
     */
    public ResponseResult() {
    }

    public ResponseResult(int status, String message, Object data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data is printed through its own toString, so a large result makes a long string.
        return "ResponseResult{status=" + status + ", message=" + message + ", data=" + data + "}";
    }
}
