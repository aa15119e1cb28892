package com.garrira.office.excel.modules.picture.exporter.model;

import com.garrira.office.excel.modules.picture.model.PictureRange;

/**
 * One picture to export: where its data comes from (url), its size, where it is anchored and its
 * kind (1: float picture of the sheet, 2: cell background picture).
 */
public class PictureInfo {

    /**
     * Only 1 and 2 are described; nothing here checks the value.
     */
    private final int type;

    private String url;

    private int width;

    private int height;

    /**
     * a disabled picture is not exported
     */
    private boolean disabled;

    private PictureRange range;

    /**
     * The kind is fixed here; url, size, range and disabled are set later. Until then width and
     * height are 0, and url and range are null.
     */
    public PictureInfo(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public PictureRange getRange() {
        return range;
    }

    public void setRange(PictureRange range) {
        this.range = range;
    }
}
