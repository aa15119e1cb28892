/*
 * Stores the settings of a hatch brush: an integer hatch style and a foreground and background
 * color, neither of which may be null. The brush kind code 1 is passed to Brush2.
 */
package com.aspose.imaging.internal.drawing4;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;

/**
 * Defines a rectangular brush with a hatch style, a foreground color, and a background color.
 */
public class HatchBrushInfo extends Brush2 {
    private Color2 backColor;
    private Color2 foreColor;
    private int hatchStyle;

    /**
     * The colors go through the setters, so a null argument fails here with ArgumentNullException.
     * The hatch style is stored without any range check.
     */
    public HatchBrushInfo(int hatchStyle, Color2 foreColor, Color2 backColor) {
        super(1);
        this.hatchStyle= hatchStyle;
        setForeColor(foreColor);
        setBackColor(backColor);
    }

    public int getHatchStyle() {
        return hatchStyle;
    }

    public void setHatchStyle(int value) {
        this.hatchStyle = value;
    }

    public Color2 getForeColor() {
        return foreColor;
    }

    public void setForeColor(Color2 value) {
        // Rejecting null keeps both colors set at all times after construction, since the
        // constructor uses these setters too.
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        this.foreColor = value;
    }

    public Color2 getBackColor() {
        return backColor;
    }

    public void setBackColor(Color2 value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        this.backColor = value;
    }
}
