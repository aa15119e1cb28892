/*
 * Mutable holder that pairs a POI picture's raw data with the PictureRange giving its position;
 * both come from the constructor and can be replaced through the setters.
 */
package com.garrira.office.excel.modules.picture.importer.model;

import com.garrira.office.excel.modules.picture.model.PictureRange;

public class PictureInfo {

    /**
     * 图片信息
     */
    private org.apache.poi.ss.usermodel.PictureData pictureData;

    /**
     * 位置信息
     */
    private PictureRange pictureRange;

    /**
     * 构造获取
     *
     * @param pictureData  图片信息
     * @param pictureRange 位置信息
     */
    public PictureInfo(org.apache.poi.ss.usermodel.PictureData pictureData, PictureRange pictureRange) {
        this.pictureData = pictureData;
        this.pictureRange = pictureRange;
    }

    public org.apache.poi.ss.usermodel.PictureData getPictureData() {
        return pictureData;
    }

    public void setPictureData(org.apache.poi.ss.usermodel.PictureData pictureData) {
        this.pictureData = pictureData;
    }

    public PictureRange getPictureRange() {
        return pictureRange;
    }

    public void setPictureRange(PictureRange pictureRange) {
        this.pictureRange = pictureRange;
    }
}
