package com.garrira.office.excel.modules.cell.importer.model;

/**
 * A number format as the sheet shows it, with the count of decimal places taken out of it.
 */
public class FormatPrecisionData {

    /**
     * The format text as the sheet shows it; null until set.
     */
    private String format;

    /**
     * Count of decimal places in the format; 0 until set.
     */
    private int precision;

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }
}
