/*
 * Holds one picture's source URL and placement, and converts it to and from a JSON array. The
 * array constructor accepts an old 5-element layout with x, y, width and height, and a cell layout
 * with row, column, offsets, size, an optional anchoring code and a link. toString always writes
 * the 9-element cell layout, so x, y, old and other are not written out. Keys are kept apart from
 * the array: autoGetKey returns the set key or a new random one.
 */
package com.garrira.office.excel.modules.picture.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.annotations.SerializedName;
import com.garrira.office.excel.common.utils.TextUtils;

public class PictureAttribute {
    /**
     * Fixed image URLs named for the waiting, unsupported, failed and cancelled states.
     */
    public static final String WAITING_PICTURE_URL = "https://uploader.example/f/haGJcLSWX9sxkT6j.png!thumbnail";
    public static final String UNSUPPORTED_PICTURE_URL = "https://uploader.example/f/Vn8NXx9Xy387G0tO.png!thumbnail";
    public static final String FAILED_PICTURE_URL = "https://uploader.example/f/Io4pepmAcLIzYXdR.png!thumbnail";
    public static final String CANCELLED_PICTURE_URL = "https://uploader.example/f/I7DkrIqZYtEwGbCb.png!thumbnail";

    /**
     * Anchoring codes accepted for follow when parsing index 7.
     */
    public static final int EditAs_Absolute = 0;
    public static final int EditAs_OneCell = 1;
    public static final int EditAs_TwoCell = 2;

    private String key;
    private String url;
    private int row;
    private int col;
    private int rowOffset;
    private int colOffset;
    private int x;
    private int y;
    private int width;
    /**
     * Zero unless index 7 holds a value other than 0, 1 or 2; then follow stays 0.
     */
    private int height;
    // set from the eighth array element when it is not one of the EditAs_* values
    private int other;
    private int follow;
    private String link;

    /**
     * Gson maps this field to the JSON name "isOld".
     */
    @SerializedName("isOld")
    private boolean old;

    /**
     * Leaves key, link, x, y, other and old at their defaults; the second constructor differs only
     * by setting link.
     */
    public PictureAttribute(String url, int row, int col, int rowOffset, int colOffset, int width, int height, int follow) {
        this.url = url;
        this.row = row;
        this.col = col;
        this.rowOffset = rowOffset;
        this.colOffset = colOffset;
        this.width = width;
        this.height = height;
        this.follow = follow;
    }

    public PictureAttribute(String url, int row, int col, int rowOffset, int colOffset, int width, int height, int follow, String link) {
        this.url = url;
        this.row = row;
        this.col = col;
        this.rowOffset = rowOffset;
        this.colOffset = colOffset;
        this.width = width;
        this.height = height;
        this.follow = follow;
        this.link = link;
    }

    /**
     * Parses the array form. An array of exactly 5 elements is the old layout: url, x, y, width,
     * height. Any other length is the cell layout, read through index 6, where index 7 is
     * optional and link is read only when there are at least 9 elements.
     */
    public PictureAttribute(String json) {
        JSONArray attribute = JSON.parseArray(json);
        url = attribute.getString(0);
        // Old layout: only x, y, width and height are read, and row, col and the offsets stay 0.
        if (attribute.size() == 5) {
            old = true;
            x = attribute.getIntValue(1);
            y = attribute.getIntValue(2);
            width = attribute.getIntValue(3);
            height = attribute.getIntValue(4);
        } else {
            row = attribute.getIntValue(1);
            col = attribute.getIntValue(2);
            rowOffset = attribute.getIntValue(3);
            colOffset = attribute.getIntValue(4);
            width = attribute.getIntValue(5);
            height = attribute.getIntValue(6);
            // Example: [u,1,2,0,0,100,50,2] sets follow to 2; with 7 at index 7 instead, other
            // becomes 7 and follow stays 0.
            if (attribute.size() > 7) {
                int tempOther = attribute.getIntValue(7);
                if (tempOther == PictureAttribute.EditAs_TwoCell
                        || tempOther == PictureAttribute.EditAs_OneCell
                        || tempOther == PictureAttribute.EditAs_Absolute) {
                    follow = tempOther;
                } else {
                    other = tempOther;
                }
            }
            if (attribute.size() > 8) {
                link = attribute.getString(8);
            }
        }
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public String toString() {
        // Writes url, row, col, rowOffset, colOffset, width, height, follow and link; parsing this
        // output again always takes the cell layout.
        return JSON.toJSONString(new Object[]{url, row, col, rowOffset, colOffset, width, height, follow,link});
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public int getRowOffset() {
        return rowOffset;
    }

    public void setRowOffset(int rowOffset) {
        this.rowOffset = rowOffset;
    }

    public int getColOffset() {
        return colOffset;
    }

    public void setColOffset(int colOffset) {
        this.colOffset = colOffset;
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

    public int getOther() {
        return other;
    }

    public void setOther(int other) {
        this.other = other;
    }

    public boolean isOld() {
        return old;
    }

    public void setOld(boolean old) {
        this.old = old;
    }

    /**
     * A generated key is not stored, so two calls on a keyless picture return different keys.
     */
    public String autoGetKey() {
        if (key != null) {
            return key;
        }
        return genKey();
    }

    /**
     * "picture-" followed by a 16-character string from TextUtils.randomString.
     */
    public static String genKey() {
        return "picture-" + TextUtils.randomString(16);
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

}
