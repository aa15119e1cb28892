package com.garrira.office.excel.framework.importer.model;

/**
 * Result payload of an import: the garrira file content when it is not written to a file.
 */
public class ImportData {

    /**
     * null until set; with the default constructor the result carries no content.
     */
    private Object payload;

    public ImportData() {
    }

    public ImportData(Object payload) {
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
