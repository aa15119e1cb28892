/*
 * Holds an integer value and an integer ARGB background color. The background defaults to white
 * converted with PixelBufferFactory.colorToArgb.
 */
package com.aspose.imaging.internal.bytes;

import java.awt.Color;

public class PixelColorSettings {

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    private int value;
    /**
     * Every new instance starts with a white background until setBackgroundColor replaces it.
     */
    private int backgroundColor = PixelBufferFactory.colorToArgb(Color.WHITE);
}
