/*
 * Lab colorant holding integer a and b channels in -128..127 and a float lightness in 0..100; each
 * setter range-checks its value first, and the text output appends a, b and L after the base
 * entries.
 */
package com.aspose.imaging.xmp.types.complex.colorant;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.colorant.ColorantKeys;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;

public final class ColorantLab extends ColorantBase {
    /**
     * Bounds for a and b are inclusive on both ends, so -128 and 127 are accepted while 128 is
     * rejected.
     */
    public static final int MIN_A = -128;
    public static final int MAX_A = 127;
    public static final int MIN_B = -128;
    public static final int MAX_B = 127;
    /**
     * Lightness bounds, also inclusive: 0 and 100 pass, 100.01 does not.
     */
    public static final float MIN_L = 0.0f;
    public static final float MAX_L = 100.0f;

    private int labA;
    private int labB;
    private float l;

    /**
     * Leaves a, b and l at 0, each inside its range.
     */
    public ColorantLab() {
        super(ColorMode.Lab);
    }

    /**
     * Validates all three arguments before assigning any, so a bad l such as 150 throws with a and
     * b still at 0; the setters repeat the checks.
     */
    public ColorantLab(int labA, int labB, float l) {
        this();

        this.checkA("", labA);
        this.checkB("", labB);
        this.checkL("", l);

        this.setA(labA);
        this.setB(labB);
        this.setL(l);
    }

    public int getA() {
        return this.labA;
    }

    public void setA(int value) {
        this.checkA("", value);
        this.labA = value;
    }

    public int getB() {
        return this.labB;
    }

    public void setB(int value) {
        this.checkB("", value);
        this.labB = value;
    }

    public float getL() {
        return this.l;
    }

    public void setL(float value) {
        this.checkL("", value);
        this.l = value;
    }

    /**
     * Each check throws ArgumentOutOfRangeException whose message states the bounds it tested
     * against.
     */
    private void checkA(String propertyName, int value) {
        if (value < ColorantLab.MIN_A || value > ColorantLab.MAX_A)
            throw new ArgumentOutOfRangeException("paramName", StringUtils2.format("{0}: value should be in range: {1} to {2}", new Object[]{propertyName, ColorantLab.MIN_A, ColorantLab.MAX_A}));
    }

    private void checkB(String propertyName, int value) {
        if (value < ColorantLab.MIN_B || value > ColorantLab.MAX_B)
            throw new ArgumentOutOfRangeException("paramName", StringUtils2.format("{0}: value should be in range: {1} to {2}", new Object[]{propertyName, ColorantLab.MIN_B, ColorantLab.MAX_B}));
    }

    private void checkL(String propertyName, float value) {
        if (value < ColorantLab.MIN_L || value > ColorantLab.MAX_L)
            throw new ArgumentOutOfRangeException("paramName", StringUtils2.format("{0}: value should be in range: {1} to {2}", new Object[]{propertyName, ColorantLab.MIN_L, ColorantLab.MAX_L}));
    }

    /**
     * a and b are written as integers and L as a float, each with a trailing newline, after the
     * inherited entries.
     */
    @Override
    public String getXmpRepresentation() {
        TextBuilder builder = new TextBuilder();

        builder.append(super.getXmpRepresentation());
        builder.appendFormat("", new Object[]{ColorantKeys.LabKeys.A, IntFormatter.toString(this.labA), '\n'});
        builder.appendFormat("", new Object[]{ColorantKeys.LabKeys.B, IntFormatter.toString(this.labB), '\n'});
        builder.appendFormat("", new Object[]{ColorantKeys.LabKeys.L, FloatConverter.toString(this.l), '\n'});

        return builder.toString();
    }
}
