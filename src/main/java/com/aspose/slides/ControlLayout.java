/*
 * Mutable layout record for a control on top of AnimationBase: a shape name, visibility, and left
 * and top offsets as doubles. All values start at Java's defaults (null, false, 0.0), and
 * visibility has a setter only.
 */
package com.aspose.slides;

class ControlLayout extends AnimationBase {
    public final String getShapeName() {
        return shapeName;
    }

    public final void setShapeName(String value) {
        shapeName = value;
    }

    private String shapeName;

    public final void setVisible(boolean value) {
        visible = value;
    }

    private boolean visible;

    public final double getLeft() {
        return left;
    }

    public final void setLeft(double value) {
        left = value;
    }

    private double left;

    public final double getTop() {
        return top;
    }

    public final void setTop(double value) {
        top = value;
    }

    private double top;

    public ControlLayout() {
    }
}
