package com.garrira.office.excel.framework.importer.model;

/**
 * Status and data of one import, filled by handlers and read by ImportService.
 */
public class ImportResultHolder {

    /**
     * volatile, so a status or message written on a handler thread is seen by ImportService;
     * status reads 0 until set.
     */
    private volatile int status;

    private volatile String message;

    private ImportData data;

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

    public ImportData getData() {
        return data;
    }

    public void setData(ImportData data) {
        this.data = data;
    }
}
