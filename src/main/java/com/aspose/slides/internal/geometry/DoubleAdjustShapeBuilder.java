/*
 * Draws three closed subpaths: two thin bars at the left edge, and an arrow whose tip sits at the
 * right middle point. adj1 sets the vertical thickness shared by the bars and the arrow shaft
 * through dy, y2 and y3. adj2 sets dx, which places x1, where the head begins. The shorter of
 * width and height fixes the bar positions and widths. The text box spans from the shaft start to
 * a guide derived from dy and dx.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class DoubleAdjustShapeBuilder extends PresetGeometryBase {
    public DoubleAdjustShapeBuilder(ShapeContext shapeContext) {
        super(shapeContext);
    }

    @Override
    public GeometryPath buildGeometry() {
        // adj2's upper limit is not fixed: it is computed from 84375, the width and the shorter
        // side before adj2 is clamped to it.
        double maxAdjFormula = scaleProduct(84375.0, getShapeContext().getSize().getWidth(), MathHelper.min(
                getShapeContext().getSize().getHeight(), getShapeContext().getSize().getWidth()));
        // adj1 is limited to 0..100000.
        double adj1 = clamp(0.0, getAdjustValues().getValue("adj1"), 100000.0);
        double adj2 = clamp(0.0, getAdjustValues().getValue("adj2"), maxAdjFormula);
        double y1 = scaleProduct(
                MathHelper.min(getShapeContext().getSize().getHeight(), getShapeContext().getSize().getWidth()), 5.0,
                32.0);
        double dx = scaleProduct(
                MathHelper.min(getShapeContext().getSize().getHeight(), getShapeContext().getSize().getWidth()), adj2,
                100000.0);
        double x1 = offsetBy(getShapeContext().getSize().getWidth(), 0.0, dx);
        double dy = scaleProduct(getShapeContext().getSize().getHeight(), adj1, 200000.0);
        double y2 = offsetBy(getShapeContext().getSize().getHeight() / 2.0, 0.0, dy);
        double y3 = offsetBy(getShapeContext().getSize().getHeight() / 2.0, dy, 0.0);
        double dy1 = scaleProduct(dy, dx, getShapeContext().getSize().getHeight() / 2.0);
        double y4 = offsetBy(getShapeContext().getSize().getWidth(), 0.0, dy1);
        GeometryPath path = new GeometryPath(getShapeContext());
        path.addSegment(getShapeContext().getSize().getWidth(), getShapeContext().getSize().getHeight(), 0, false,
                true);
        // First bar runs from x 0 to min(width, height)/32 and spans y2 to y3. For a 64 by 32
        // shape that is x 0 to 1.
        path.moveTo(0.0, y2);
        path.lineTo(MathHelper.min(getShapeContext().getSize().getHeight(), getShapeContext().getSize().getWidth()) /
                32.0, y2);
        path.lineTo(MathHelper.min(getShapeContext().getSize().getHeight(), getShapeContext().getSize().getWidth()) /
                32.0, y3);
        path.lineTo(0.0, y3);
        path.close();
        // Second bar runs from min/16 to min/8, leaving a gap after the first. For the 64 by 32
        // shape that is x 2 to 4, with a gap from 1 to 2.
        path.moveTo(MathHelper.min(getShapeContext().getSize().getHeight(), getShapeContext().getSize().getWidth()) /
                16.0, y2);
        path.lineTo(MathHelper.min(getShapeContext().getSize().getHeight(), getShapeContext().getSize().getWidth()) /
                8.0, y2);
        path.lineTo(MathHelper.min(getShapeContext().getSize().getHeight(), getShapeContext().getSize().getWidth()) /
                8.0, y3);
        path.lineTo(MathHelper.min(getShapeContext().getSize().getHeight(), getShapeContext().getSize().getWidth()) /
                16.0, y3);
        path.close();
        // The arrow shaft starts at x y1 and runs to x1. The head then rises to the top edge,
        // meets the tip at (width, height/2), drops to the bottom edge and returns along y3.
        path.moveTo(y1, y2);
        path.lineTo(x1, y2);
        path.lineTo(x1, 0.0);
        path.lineTo(getShapeContext().getSize().getWidth(), getShapeContext().getSize().getHeight() / 2.0);
        path.lineTo(x1, getShapeContext().getSize().getHeight());
        path.lineTo(x1, y3);
        path.lineTo(y1, y3);
        path.close();
        // y1 and y4 give the horizontal extent and y2 and y3 the vertical one, in the order seen
        // in TwoHandleShapeBuilder's (0, 0, width, height) call.
        path.setTextBounds(new GuideValues(y1, y2, y4, y3));
        return path;
    }

    @Override
    protected void putDefaultAdjustments(GeometryDefaults.AdjustmentValues values) {
        // Both adjustments default to 50000.
        values.addValue("adj1", 50000.0);
        values.addValue("adj2", 50000.0);
    }
}
