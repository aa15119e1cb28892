/*
 * Stores two rectangles as separate edge coordinates, a crop box and an active area, plus a float
 * scale. Each edge has its own setter. Nothing checks that left is below right or top below
 * bottom, so the caller keeps both boxes in order.
 */
package com.aspose.imaging.internal.demosaic;

public class CropInfo {
    private int cropLeft;
    private int cropTop;
    private int cropRight;
    private int cropBottom;
    private int activeLeft;
    private int activeTop;
    private int activeRight;
    private int activeBottom;
    /**
     * Scale starts at 0.0 until setScale runs, so a caller that multiplies by it before then gets
     * zero.
     */
    private float scale;

    public int getCropLeft() {
        return cropLeft;
    }

    public void setCropLeft(int value) {
        cropLeft = value;
    }

    public int getCropTop() {
        return cropTop;
    }

    public void setCropTop(int value) {
        cropTop = value;
    }

    public int getCropRight() {
        return cropRight;
    }

    public void setCropRight(int value) {
        cropRight = value;
    }

    public int getCropBottom() {
        return cropBottom;
    }

    public void setCropBottom(int value) {
        cropBottom = value;
    }

    public int getActiveLeft() {
        return activeLeft;
    }

    public void setActiveLeft(int value) {
        activeLeft = value;
    }

    public int getActiveTop() {
        return activeTop;
    }

    public void setActiveTop(int value) {
        activeTop = value;
    }

    public int getActiveRight() {
        return activeRight;
    }

    public void setActiveRight(int value) {
        activeRight = value;
    }

    public int getActiveBottom() {
        return activeBottom;
    }

    public void setActiveBottom(int value) {
        activeBottom = value;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float value) {
        scale = value;
    }
}
