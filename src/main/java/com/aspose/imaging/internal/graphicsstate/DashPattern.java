/*
 * Holds a dash array and the phase that offsets it; copy gives a pattern with its own clone of the
 * array.
 */
package com.aspose.imaging.internal.graphicsstate;

/**
 * Dash pattern settings.
 */
public class DashPattern {
    /**
     * Starts empty rather than null, so a new pattern takes StateMapper's dash style 0 path.
     */
    private float[] dashArray = new float[0];
    private float dashPhase;

    public final float[] getDashArray() {
        return dashArray;
    }

    public final void setDashArray(float[] value) {
        dashArray = value;
    }

    public final float getDashPhase() {
        return dashPhase;
    }

    public final void setDashPhase(float value) {
        dashPhase = value;
    }

    public final DashPattern copy() {
        DashPattern pattern = new DashPattern();
        // A null array stays null in the copy.
        pattern.setDashArray(getDashArray() == null ? null : getDashArray().clone());
        pattern.setDashPhase(getDashPhase());
        return pattern;
    }
}
