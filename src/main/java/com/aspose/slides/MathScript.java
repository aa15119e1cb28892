/*
 * Wraps a diagram shape element, reached through getFlags, and exposes its fields as script
 * properties. The constructor sorts the shape type into three cases. "conn" marks a connection
 * with type index -1, "none" gives -1, and any other value is parsed by ShapeTypeParser. All other
 * getters read the backing element on every call.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.AdjustElement;
import com.aspose.slides.internal.odf.DiagramShapeElement;
import com.aspose.slides.internal.odf.ShapeTypeParser;

class MathScript extends MathNode {
    private boolean connection;
    private int typeIndex;

    public final int getTypeIndex() {
        return typeIndex;
    }

    public final boolean isConnection() {
        return connection;
    }

    public final boolean isReversed() {
        return getSource().getHideGeometry();
    }

    public final double getWeight() {
        return getSource().getRotation();
    }

    public final int getLevel() {
        return getSource().getZOrderOffset();
    }

    public final boolean isEnabled() {
        return getSource().getBlipPlaceholder();
    }

    public final AdjustElement[] getStops() {
        // Null when the shape has no adjust list.
        return getSource().getAdjustList() != null ? getSource().getAdjustList().getItems() : null;
    }

    public MathScript(DiagramShapeElement shape) {
        if ("conn".equals(shape.getType())) {
            connection = true;
            typeIndex = -1;
        } else {
            typeIndex = "none".equals(shape.getType()) ? -1 : ShapeTypeParser.parse(shape.getType());
        }
    }

    private DiagramShapeElement getSource() {
        // Throws ClassCastException if the node's flags are not a DiagramShapeElement.
        return (DiagramShapeElement) getFlags();
    }
}
