/*
 * Holds the line style that StateMapper copies onto a pen: dash pattern, cap and join styles,
 * width, miter limit and flatness, with copy giving an independent duplicate that has its own dash
 * pattern.
 */
package com.aspose.imaging.internal.graphicsstate;

/**
 * Stroke settings.
 */
public class StrokeSettings {
    private DashPattern dashPattern;
    private int capStyle;
    private int joinStyle;
    private float lineWidth;
    /**
     * Kept as double but narrowed to float when StateMapper sets it on the pen.
     */
    private double miterLimit;
    private float flatness;

    /**
     * A new instance has an empty dash pattern, cap and join 0, miter limit 1 and flatness 10.
     * Line width stays at 0, the Java default, because the constructor leaves it unset.
     */
    public StrokeSettings() {
        setDashPattern(new DashPattern());
        setCapStyle(0);
        setJoinStyle(0);
        setMiterLimit(1);
        setFlatness(10);
    }

    public final DashPattern getDashPattern() {
        return dashPattern;
    }

    public final void setDashPattern(DashPattern value) {
        dashPattern = value;
    }

    public final int getCapStyle() {
        return capStyle;
    }

    public final void setCapStyle(int value) {
        capStyle = value;
    }

    public final int getJoinStyle() {
        return joinStyle;
    }

    public final void setJoinStyle(int value) {
        joinStyle = value;
    }

    public final float getLineWidth() {
        return lineWidth;
    }

    public final void setLineWidth(float value) {
        lineWidth = value;
    }

    public final double getMiterLimit() {
        return miterLimit;
    }

    public final void setMiterLimit(double value) {
        miterLimit = value;
    }

    public final float getFlatness() {
        return flatness;
    }

    public final void setFlatness(float value) {
        flatness = value;
    }

    public final StrokeSettings copy() {
        StrokeSettings settings = new StrokeSettings();
        // The constructor's fresh pattern is replaced by a copy of this one, so the two settings
        // do not share a non-null dash array; a null pattern stays null.
        settings.setDashPattern(getDashPattern() == null ? null : getDashPattern().copy());
        settings.setCapStyle(getCapStyle());
        settings.setJoinStyle(getJoinStyle());
        settings.setLineWidth(getLineWidth());
        settings.setMiterLimit(getMiterLimit());
        settings.setFlatness(getFlatness());
        return settings;
    }
}
