/*
 * One sparkline: f becomes a changeset's source, while sqref is parsed as an area whose cells key
 * its group.
 */
package com.garrira.office.excel.modules.sparkline.utils;

public class SparklineInfo {

    private String f;

    private String sqref;

    public String getF() {
        return f;
    }

    public void setF(String f) {
        this.f = f;
    }

    public String getSqref() {
        return sqref;
    }

    public void setSqref(String sqref) {
        this.sqref = sqref;
    }


}
