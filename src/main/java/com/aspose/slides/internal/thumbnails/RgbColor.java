/*
 * Stores a color as three signed bytes for red, green and blue, converts to an opaque graphics
 * Color, and compares by channels with an exact runtime type match.
 */
package com.aspose.slides.internal.thumbnails;

import com.aspose.slides.internal.graphics.Color;
import com.aspose.slides.ms.System.ObjectHelper;

public class RgbColor {
    private byte red;
    private byte green;
    private byte blue;

    public RgbColor(Color color) {
        this.red = color.getRed();
        this.green = color.getGreen();
        this.blue = color.getBlue();
    }

    public RgbColor(byte red, byte green, byte blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public final byte getRed() {
        return red;
    }

    public final void setRed(byte value) {
        red = value;
    }

    public final byte getGreen() {
        return green;
    }

    public final void setGreen(byte value) {
        green = value;
    }

    public final byte getBlue() {
        return blue;
    }

    public final void setBlue(byte value) {
        blue = value;
    }

    public Color toColor() {
        // Masking with 0xff turns each signed byte back into 0 to 255, so a stored (byte) 200,
        // read as -56, becomes 200; alpha is always 255.
        return Color.fromArgb(255, this.red & 0xff, this.green & 0xff, this.blue & 0xff);
    }

    protected final boolean equalsComponents(RgbColor other) {
        return this.red == other.red && this.green == other.green && this.blue == other.blue;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        // Types must match exactly, so an RgbColor never equals an ArgbColor with the same
        // channels.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
            return false;
        }

        return equalsComponents((RgbColor) obj);
    }
}
