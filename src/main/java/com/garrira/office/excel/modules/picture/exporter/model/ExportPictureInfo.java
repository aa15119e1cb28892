/*
 * Holds one picture's data together with the name of the sheet it belongs to, as a plain mutable
 * pair with no checks on either value.
 */
package com.garrira.office.excel.modules.picture.exporter.model;

public class ExportPictureInfo {

    /**
     * 图片对应的sheet名称
     */
    private String sheetName;

    /**
     * 图片信息
     */
    private PictureInfo pictureInfo;

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    public PictureInfo getPictureInfo() {
        return pictureInfo;
    }

    public void setPictureInfo(PictureInfo pictureInfo) {
        this.pictureInfo = pictureInfo;
    }
}
