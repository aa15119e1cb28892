/*
 * Brush of type 0 holding a single color. The constructor goes through setColor, so a null color
 * throws ArgumentNullException both at construction and on any later update.
 */
package com.aspose.imaging.internal.drawing4;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;

public class SolidBrush2 extends Brush2 {
    private Color2 colorValue;

    public SolidBrush2(Color2 color) {
        super(0);
        setColor(color);
    }

    public Color2 getColor() {
        return colorValue;
    }

    public void setColor(Color2 value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        colorValue = value;
    }
}
