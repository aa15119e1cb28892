/*
 * Plain holder of two strings, text and selectFlag, with getters and setters and no JSON code of
 * its own. Both fields start null.
 */
package com.garrira.office.excel.modules.slicer.model;

public class SlicerSelectData {
    private String text;
    private String selectFlag;

    public String getText() {
        return this.text;
    }

    public String getSelectFlag() {
        return this.selectFlag;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSelectFlag(String selectFlag) {
        this.selectFlag = selectFlag;
    }
}
