/*
 * Bundles a style's name, visibility flag, VendorPrefix paint and DrawingState; createDefault sets
 * the paint to VendorPrefix.NONE and gives the style a new default drawing state.
 */
package com.aspose.imaging.internal.base;

import com.aspose.imaging.internal.css5.VendorPrefix;

public final class ShapeStyle {
    private String name;
    private boolean visible;
    private VendorPrefix paint = new VendorPrefix();
    /**
     * Every new ShapeStyle already builds a default DrawingState here, so createDefault builds a
     * second one and drops this one.
     */
    private DrawingState state = DrawingState.createDefault();

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    public VendorPrefix getPaint() {
        return paint;
    }

    public void setPaint(VendorPrefix value) {
        paint = value;
    }

    /**
     * There is no setter; callers change the drawing state through the returned object.
     */
    public DrawingState getState() {
        return state;
    }

    public static ShapeStyle createDefault() {
        ShapeStyle style = new ShapeStyle();
        style.paint = VendorPrefix.NONE;
        style.state = DrawingState.createDefault();
        return style;
    }
}
