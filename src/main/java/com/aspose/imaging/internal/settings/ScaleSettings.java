package com.aspose.imaging.internal.settings;

/**
 * Plain holder of an integer offset pair and a float scale. Setters store values unchecked, so a
 * zero or negative scale is kept as given.
 */
public class ScaleSettings {
    private int offsetX;
    private int offsetY;
    private float scale;

    /**
     * @return the offsetX
     */
    public final int getOffsetX() {
        return offsetX;
    }

    /**
     * @param value the offsetX to set
     */
    public final void setOffsetX(int value) {
        this.offsetX = value;
    }

    /**
     * @return the offsetY
     */
    public final int getOffsetY() {
        return offsetY;
    }

    /**
     * @param value the offsetY to set
     */
    public final void setOffsetY(int value) {
        this.offsetY = value;
    }

    /**
     * @return the scale
     */
    public final float getScale() {
        return scale;
    }

    /**
     * @param value the scale to set
     */
    public final void setScale(float value) {
        this.scale = value;
    }
}
