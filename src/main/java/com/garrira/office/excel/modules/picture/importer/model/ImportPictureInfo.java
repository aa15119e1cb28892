/*
 * Holds one placement of an imported picture: the index of its sheet plus the PictureAttribute
 * that later receives the uploaded URL. ImportPictureStore keeps a list of these for each picture
 * key, and once URLs arrive it groups their attributes by sheet index.
 */
package com.garrira.office.excel.modules.picture.importer.model;

import com.garrira.office.excel.modules.picture.model.PictureAttribute;

public class ImportPictureInfo {

    /**
     * 图片所在sheet索引
     */
    private int sheetIndex;
    /**
     * 图片信息
     */
    private PictureAttribute pictureAttribute;

    /**
     * 构造获取
     *
     * @param sheetIndex       图片所在sheet
     * @param pictureAttribute 图片参数
     */
    public ImportPictureInfo(int sheetIndex, PictureAttribute pictureAttribute) {
        this.sheetIndex = sheetIndex;
        this.pictureAttribute = pictureAttribute;
    }

    public int getSheetIndex() {
        return sheetIndex;
    }

    public void setSheetIndex(int sheetIndex) {
        this.sheetIndex = sheetIndex;
    }

    public PictureAttribute getPictureAttribute() {
        return pictureAttribute;
    }

    public void setPictureAttribute(PictureAttribute pictureAttribute) {
        this.pictureAttribute = pictureAttribute;
    }
}
