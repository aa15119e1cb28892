/*
 * Adds an alpha byte to an RGB color, converting to and from the graphics Color type and comparing
 * all four channels for equality.
 */
package com.aspose.slides.internal.thumbnails;

import com.aspose.slides.internal.graphics.Color;
import com.aspose.slides.ms.System.ObjectHelper;

public class ArgbColor extends RgbColor {
    private byte alpha;

    public ArgbColor(Color color) {
        // The base class gets the opaque form of the color, so alpha is kept only in this class's
        // field.
        super(color.toOpaque());

        this.alpha = color.getAlpha();
    }

    public ArgbColor(byte alpha, byte red, byte green, byte blue) {
        super(red, green, blue);

        this.alpha = alpha;

        // A fully transparent color stores zero RGB, so any two alpha-0 colors built here compare
        // equal whatever channels were passed.
        if ((alpha & 0xff) == 0) {
            setRed((byte) 0);
            setGreen((byte) 0);
            setBlue((byte) 0);
        }
    }

    public final byte getAlpha() {
        return alpha;
    }

    @Override
    public Color toColor() {
        return Color.fromArgb(getAlpha() & 0xff, getRed() & 0xff, getGreen() & 0xff,
                getBlue() & 0xff);
    }

    protected final boolean equalsAlpha(ArgbColor other) {
        return super.equalsComponents(other) && this.alpha == other.alpha;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
            return false;
        }

        return equalsAlpha((ArgbColor) obj);
    }
}
