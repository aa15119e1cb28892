/*
 * Carries the outcome of a picture run: the list of pictures (element type left open), the actual
 * number, and the elapsed time.
 */
package com.garrira.office.excel.modules.picture.importer.model;

import java.util.List;

public class PictureResult {

    /**
     * 图片集合
     */
    private List<?> pictures;
    /**
     * 实际数量
     */
    private int actualNumber;
    /**
     * 耗时
     */
    private long useTime;

    /**
     * 构造方法获取
     *
     * @param pictures      图片地址列表
     * @param actualNumber  实际数量
     */
    public PictureResult(List<?> pictures, int actualNumber) {
        this.pictures = pictures;
        this.actualNumber = actualNumber;
    }

    public List<?> getPictures() {
        return pictures;
    }

    public int getActualNumber() {
        return actualNumber;
    }

    /**
     * The constructor does not set useTime, so it reads 0 until this is called.
     */
    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public long getUseTime() {
        return useTime;
    }
}
