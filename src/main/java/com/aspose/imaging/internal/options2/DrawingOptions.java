/*
 * Abstract base that holds the position, size, visibility and foreground and background colours of
 * a drawable element. Width and height are stored as separate floats and can also be read or set
 * as a pair through getSize and setSize. Colours are packed ARGB ints, and no setter checks its
 * input.
 */
package com.aspose.imaging.internal.options2;

import com.aspose.imaging.internal.bytes.SizeF2;

import java.awt.Color;

public abstract class DrawingOptions {
    private float x;
    private float y;
    /**
     * Defaults to false, so isVisible reads false until setVisible(true) is called.
     */
    private boolean visible;
    private float width;
    private float height;
    /**
     * Both defaults come from java.awt.Color.getRGB, so they are fully opaque ARGB values: white
     * is 0xFFFFFFFF and black is 0xFF000000.
     */
    private int backgroundColor = Color.WHITE.getRGB();
    private int foregroundColor = Color.BLACK.getRGB();

    public float getX() {
        return this.x;
    }

    public void setX(float value) {
        this.x = value;
    }

    public float getY() {
        return this.y;
    }

    public void setY(float value) {
        this.y = value;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float value) {
        this.width = value;
    }

    public SizeF2 getSize() {
        // Builds a new SizeF2 on every call from the two float fields, so changing the returned
        // object leaves these options unchanged.
        return new SizeF2(this.width, this.height);
    }

    public void setSize(SizeF2 value) {
        // A null value throws NullPointerException here, before either field changes, so width and
        // height are never left half-updated.
        this.width = value.getWidth();
        this.height = value.getHeight();
    }

    public float getHeight() {
        return this.height;
    }

    public void setHeight(float value) {
        this.height = value;
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public void setBackgroundColor(int value) {
        this.backgroundColor = value;
    }

    public int getForegroundColor() {
        return this.foregroundColor;
    }

    public void setForegroundColor(int value) {
        this.foregroundColor = value;
    }
}
