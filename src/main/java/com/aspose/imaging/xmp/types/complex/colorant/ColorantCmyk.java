/*
 * CMYK colorant whose four channels are floats kept in the inclusive range 0 to 100; each setter
 * validates before storing, and the text output adds one line per channel after the base entries.
 */
package com.aspose.imaging.xmp.types.complex.colorant;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.colorant.ColorantKeys;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.StringUtils2;

public final class ColorantCmyk extends ColorantBase {
    /**
     * Upper bound of every channel, read by checkRange and put into its error text.
     */
    public final static float COLOR_VALUE_MAX = 100.0f;
    public final static float COLOR_VALUE_MIN = 0.0f;
    private float black;
    private float cyan;
    private float magenta;
    private float yellow;

    /**
     * The default instance has all channels at 0, which lies inside the valid range.
     */
    public ColorantCmyk() {
        super(ColorMode.Cmyk);
    }

    /**
     * All four values are checked before any is assigned, so for example (50, 120, 0, 0) fails on
     * cyan and leaves every channel at its default 0; the setters then check again.
     */
    public ColorantCmyk(float black, float cyan, float magenta, float yellow) {
        this();

        checkRange(black, "black");
        checkRange(cyan, "cyan");
        checkRange(magenta, "magenta");
        checkRange(yellow, "yellow");

        this.setBlack(black);
        this.setCyan(cyan);
        this.setMagenta(magenta);
        this.setYellow(yellow);
    }

    public float getBlack() {
        return this.black;
    }

    public void setBlack(float value) {
        this.checkRange(value, "Black");
        this.black = value;
    }

    public float getCyan() {
        return this.cyan;
    }

    public void setCyan(float value) {
        this.checkRange(value, "Cyan");
        this.cyan = value;
    }

    public float getMagenta() {
        return this.magenta;
    }

    public void setMagenta(float value) {
        this.checkRange(value, "Magenta");
        this.magenta = value;
    }

    public float getYellow() {
        return this.yellow;
    }

    public void setYellow(float value) {
        this.checkRange(value, "Yellow");
        this.yellow = value;
    }

    /**
     * Bounds are inclusive: 0 and 100 pass, while -0.1 or 100.5 throw ArgumentOutOfRangeException.
     */
    private void checkRange(float value, String propertyName) {
        if (value < ColorantCmyk.COLOR_VALUE_MIN || value > ColorantCmyk.COLOR_VALUE_MAX)
            throw new ArgumentOutOfRangeException("paramName", StringUtils2.format("{0}: value should be in range: {1} to {2}", new Object[]{propertyName, ColorantCmyk.COLOR_VALUE_MIN, ColorantCmyk.COLOR_VALUE_MAX}));
    }

    @Override
    public String getXmpRepresentation() {
        TextBuilder builder = new TextBuilder();

        // Base output comes first, then black, cyan, magenta and yellow in that fixed order, each
        // formatted from its float with a trailing newline.
        builder.append(super.getXmpRepresentation());
        builder.appendFormat("", new Object[]{ColorantKeys.CmykKeys.BLACK, FloatConverter.toString(this.black), '\n'});
        builder.appendFormat("", new Object[]{ColorantKeys.CmykKeys.CYAN, FloatConverter.toString(this.cyan), '\n'});
        builder.appendFormat("", new Object[]{ColorantKeys.CmykKeys.MAGENTA, FloatConverter.toString(this.magenta), '\n'});
        builder.appendFormat("", new Object[]{ColorantKeys.CmykKeys.YELLOW, FloatConverter.toString(this.yellow), '\n'});

        return builder.toString();
    }
}
