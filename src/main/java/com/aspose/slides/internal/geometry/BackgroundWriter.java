/*
 * Builds a ribbon-like shape whose centre band and two fold faces follow parabolic curves, sized
 * by three adjust values and the shape's width and height. buildGeometry clamps the adjust values
 * and derives every guide coordinate from them. It then writes into one GeometryPath a closed
 * outline, a closed fold-face region, and a third segment that retraces the outline and also
 * carries four open vertical strokes. It ends by setting a text rectangle over the centre band.
 * defineAdjustValues supplies the defaults under the names buildGeometry reads.
 */
package com.aspose.slides.internal.geometry;

public class BackgroundWriter extends PresetGeometryBase {
    public BackgroundWriter(ShapeContext context)
    {
        super(context);
    }

    @Override
    public GeometryPath buildGeometry() {
        // Guide values derived from the adjust values and the shape size
        double adjustmentValue = clamp(0.0d, getAdjustValues().getValue("adj1"), 100000d);
        // adj2 is held to 25000..75000, so with w the shape width halfCenterWidth spans w/8 to
        // 3w/8 and foldLeft (centerLeft + w/8) never passes w/2. foldRight therefore never lies
        // left of foldLeft, and at 75000 the two meet and the fold faces lose their width.
        double adjustmentValue2 = clamp(25000.0d, getAdjustValues().getValue("adj2"), 75000d);
        // adj3 is pinned between max(0, adj1 − (100000 − adj1)/2) and adj1. That lower bound never
        // exceeds adj1, and the cap keeps bandHeight = ribbonThickness − curveDepth at zero or
        // more. With adj1 25000 the range is 0..25000, so the default 12500 passes unchanged.
        double adjustmentValue3 = clamp(com.aspose.slides.ms.System.MathUtils.max(0.0,
                offsetBy(adjustmentValue, 0.0, scaleProduct(offsetBy(100000.0, 0.0, adjustmentValue), 1.0, 2.0))), getAdjustValues().getValue("adj3"), adjustmentValue);
        // Worked example, reading offsetBy(a, b, c) as a + b − c, scaleProduct(a, b, c) as a·b/c
        // and midpoint(a, b, c) as (a + b)/c. For an 800 × 400 shape with default values,
        // halfCenterWidth = 800·50000/200000 = 200, giving centerLeft 200, foldLeft 300, foldRight
        // 500, centerRight 600 and tailRight 700.
        double halfCenterWidth = scaleProduct(getShapeContext().getSize().getWidth(), adjustmentValue2, 200000.0);
        double centerLeft = offsetBy(getShapeContext().getSize().getWidth() / 2.0, 0.0, halfCenterWidth);
        double foldLeft = offsetBy(centerLeft, getShapeContext().getSize().getWidth() / 8.0, 0.0);
        double foldRight = offsetBy(getShapeContext().getSize().getWidth(), 0.0, foldLeft);
        double centerRight = offsetBy(getShapeContext().getSize().getWidth(), 0.0, centerLeft);
        double tailRight = offsetBy(getShapeContext().getSize().getWidth(), 0.0, getShapeContext().getSize().getWidth() / 8.0);
        double curveDepth = scaleProduct(getShapeContext().getSize().getHeight(), adjustmentValue3, 100000.0);
        // curveFactor = 4·curveDepth/w makes curveFactor·(x − x²/w) a parabola that is 0 at x = 0
        // and x = w and equals curveDepth at w/2. In the example curveDepth is 50 and curveFactor
        // 0.25, so at foldLeft 300 the offset is 0.25·(300 − 112.5) = 46.875 and foldBottomY is
        // 353.125.
        double curveFactor = scaleProduct(4.0, curveDepth, getShapeContext().getSize().getWidth());
        double foldCurveOffset = scaleProduct(curveFactor, offsetBy(foldLeft, 0.0, scaleProduct(foldLeft, foldLeft, getShapeContext().getSize().getWidth())), 1.0);
        double foldBottomY = offsetBy(getShapeContext().getSize().getHeight(), 0.0, foldCurveOffset);
        double halfFoldLeft = scaleProduct(foldLeft, 1.0, 2.0);
        // Using x/2 and curveFactor·x/2 puts the control point where the parabola's tangents at 0
        // and at foldLeft cross, so the quadratic curve follows the parabola exactly; here the
        // control point is (150, 362.5).
        double halfFoldCurveOffset = scaleProduct(curveFactor, halfFoldLeft, 1.0);
        double leftControlY = offsetBy(getShapeContext().getSize().getHeight(), 0.0, halfFoldCurveOffset);
        double rightControlX = offsetBy(getShapeContext().getSize().getWidth(), 0.0, halfFoldLeft);
        double ribbonThickness = scaleProduct(getShapeContext().getSize().getHeight(), adjustmentValue, 100000.0);
        double bandHeight = offsetBy(ribbonThickness, 0.0, curveDepth);
        double centerCurveOffset = scaleProduct(curveFactor, offsetBy(centerLeft, 0.0, scaleProduct(centerLeft, centerLeft, getShapeContext().getSize().getWidth())), 1.0);
        double centerInnerOffset = offsetBy(centerCurveOffset, bandHeight, 0.0);
        double centerInnerY = offsetBy(getShapeContext().getSize().getHeight(), 0.0, centerInnerOffset);
        // Simplifies to 2·curveDepth + 2·bandHeight − centerInnerOffset, 112.5 in the example, so
        // centerArcY is 287.5. A quadratic from 312.5 through that control back to 312.5 peaks at
        // (312.5 + 2·287.5 + 312.5)/4 = 300, exactly ribbonEdgeY.
        double centerArcOffset = offsetBy(offsetBy(offsetBy(curveDepth, bandHeight, centerInnerOffset), curveDepth, 0.0), bandHeight, 0.0);
        double centerArcY = offsetBy(getShapeContext().getSize().getHeight(), 0.0, centerArcOffset);
        double ribbonEdgeY = offsetBy(getShapeContext().getSize().getHeight(), 0.0, ribbonThickness);
        // (50·14/16 + 300)/2 = 171.875 in the example, putting the notch tip at y 228.125, between
        // the tail's top edge at 100 and its bottom at 400.
        double tailNotchOffset = midpoint(scaleProduct(curveDepth, 14.0, 16.0), ribbonEdgeY, 2.0);
        double tailNotchY = offsetBy(getShapeContext().getSize().getHeight(), 0.0, tailNotchOffset);
        double centerTopOffset = offsetBy(centerCurveOffset, ribbonEdgeY, 0.0);
        double centerTopY = offsetBy(getShapeContext().getSize().getHeight(), 0.0, centerTopOffset);
        double foldBackOffset = offsetBy(centerInnerOffset, ribbonEdgeY, 0.0);
        double foldBackY = offsetBy(getShapeContext().getSize().getHeight(), 0.0, foldBackOffset);
        double halfCenterLeft = scaleProduct(centerLeft, 1.0, 2.0);
        double topControlOffset = offsetBy(scaleProduct(curveFactor, halfCenterLeft, 1.0), ribbonEdgeY, 0.0);
        double topControlY = offsetBy(getShapeContext().getSize().getHeight(), 0.0, topControlOffset);
        double topRightControlX = offsetBy(getShapeContext().getSize().getWidth(), 0.0, halfCenterLeft);
        // innerArcY comes to −12.5 in the example, above the shape box. The arc drawn with it
        // between the two foldBackY points at 12.5 still peaks at (12.5 − 25 + 12.5)/4 = 0, the
        // top edge.
        double innerArcOffset = offsetBy(centerArcOffset, ribbonEdgeY, 0.0);
        double innerArcY = offsetBy(getShapeContext().getSize().getHeight(), 0.0, innerArcOffset);
        double foldInnerOffset = offsetBy(foldCurveOffset, bandHeight, 0.0);
        double foldInnerY = offsetBy(getShapeContext().getSize().getHeight(), 0.0, foldInnerOffset);
        double foldArcOffset = offsetBy(ribbonThickness, ribbonThickness, foldInnerOffset);
        double foldArcY = offsetBy(getShapeContext().getSize().getHeight(), 0.0, foldArcOffset);
        GeometryPath path = new GeometryPath(getShapeContext());
        // First segment is the whole closed outline. It runs from the bottom-left corner along the
        // lower curves to the bottom-right corner, into the right notch, back across the top edges
        // and the raised centre arch, then to the left notch before close() returns to the start.
        path.addSegment(getShapeContext().getSize().getWidth(), getShapeContext().getSize().getHeight(), 0, false, false);
        path.moveTo(0.0, getShapeContext().getSize().getHeight());
        path.quadToPoints(new Point2D2(halfFoldLeft, leftControlY), new Point2D2(foldLeft, foldBottomY));
        path.lineTo(centerLeft, centerInnerY);
        path.quadToPoints(new Point2D2(getShapeContext().getSize().getWidth() / 2.0, centerArcY), new Point2D2(centerRight, centerInnerY));
        path.lineTo(foldRight, foldBottomY);
        path.quadToPoints(new Point2D2(rightControlX, leftControlY), new Point2D2(getShapeContext().getSize().getWidth(), getShapeContext().getSize().getHeight()));
        path.lineTo(tailRight, tailNotchY);
        path.lineTo(getShapeContext().getSize().getWidth(), ribbonThickness);
        path.quadToPoints(new Point2D2(topRightControlX, topControlY), new Point2D2(centerRight, centerTopY));
        path.lineTo(centerRight, foldBackY);
        path.quadToPoints(new Point2D2(getShapeContext().getSize().getWidth() / 2.0, innerArcY), new Point2D2(centerLeft, foldBackY));
        path.lineTo(centerLeft, centerTopY);
        path.quadToPoints(new Point2D2(halfCenterLeft, topControlY), new Point2D2(0.0, ribbonThickness));
        path.lineTo(getShapeContext().getSize().getWidth() / 8.0, tailNotchY);
        path.close();
        // Second segment is a closed region bounded by the vertical edges at foldLeft and
        // foldRight, the lower curve between them and the arc through foldArcY.
        path.addSegment(getShapeContext().getSize().getWidth(), getShapeContext().getSize().getHeight(), 2, false, false);
        path.moveTo(foldLeft, foldInnerY);
        path.lineTo(foldLeft, foldBottomY);
        path.lineTo(centerLeft, centerInnerY);
        path.quadToPoints(new Point2D2(getShapeContext().getSize().getWidth() / 2.0, centerArcY), new Point2D2(centerRight, centerInnerY));
        path.lineTo(foldRight, foldBottomY);
        path.lineTo(foldRight, foldInnerY);
        path.quadToPoints(new Point2D2(getShapeContext().getSize().getWidth() / 2.0, foldArcY), new Point2D2(foldLeft, foldInnerY));
        path.close();
        // Third segment traces the first outline in the opposite direction and is the only one
        // given true as the last addSegment flag. No addSegment follows before the four
        // moveTo/lineTo pairs at the end, so those open strokes belong to this segment.
        path.addSegment(getShapeContext().getSize().getWidth(), getShapeContext().getSize().getHeight(), 5, false, true);
        path.moveTo(0.0, getShapeContext().getSize().getHeight());
        path.lineTo(getShapeContext().getSize().getWidth() / 8.0, tailNotchY);
        path.lineTo(0.0, ribbonThickness);
        path.quadToPoints(new Point2D2(halfCenterLeft, topControlY), new Point2D2(centerLeft, centerTopY));
        path.lineTo(centerLeft, foldBackY);
        path.quadToPoints(new Point2D2(getShapeContext().getSize().getWidth() / 2.0, innerArcY), new Point2D2(centerRight, foldBackY));
        path.lineTo(centerRight, centerTopY);
        path.quadToPoints(new Point2D2(topRightControlX, topControlY), new Point2D2(getShapeContext().getSize().getWidth(), ribbonThickness));
        path.lineTo(tailRight, tailNotchY);
        path.lineTo(getShapeContext().getSize().getWidth(), getShapeContext().getSize().getHeight());
        path.quadToPoints(new Point2D2(rightControlX, leftControlY), new Point2D2(foldRight, foldBottomY));
        path.lineTo(centerRight, centerInnerY);
        path.quadToPoints(new Point2D2(getShapeContext().getSize().getWidth() / 2.0, centerArcY), new Point2D2(centerLeft, centerInnerY));
        path.lineTo(foldLeft, foldBottomY);
        path.quadToPoints(new Point2D2(halfFoldLeft, leftControlY), new Point2D2(0.0, getShapeContext().getSize().getHeight()));
        path.close();
        path.moveTo(centerLeft, centerInnerY);
        path.lineTo(centerLeft, centerTopY);
        path.moveTo(centerRight, centerTopY);
        path.lineTo(centerRight, centerInnerY);
        path.moveTo(foldLeft, foldInnerY);
        path.lineTo(foldLeft, foldBottomY);
        path.moveTo(foldRight, foldBottomY);
        path.lineTo(foldRight, foldInnerY);
        // The text rectangle runs from (centerLeft, foldBackY) to (centerRight, ribbonEdgeY),
        // which is (200, 12.5) to (600, 300) in the example.
        path.setTextBounds(new ShapeBounds(centerLeft, foldBackY, centerRight, ribbonEdgeY));
        return path;
    }

    @Override
    protected void defineAdjustValues(GeometryDefaults.AdjustmentValues adjustValues) {
        adjustValues.addValue("adj1", 25000.0d);
        adjustValues.addValue("adj2", 50000.0d);
        adjustValues.addValue("adj3", 12500.0d);
    }
}
