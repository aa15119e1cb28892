/*
 * Draws the same ribbon as BackgroundWriter flipped top to bottom. Its guide formulas match, but
 * offsets serve directly as Y coordinates instead of being subtracted from the height, so the
 * curved edges hang from y = 0 rather than resting on the bottom edge. buildGeometry clamps the
 * adjust values, derives the guides, and writes an outline segment and a fold-face segment. It
 * then writes a third segment that retraces the outline in the same order and holds four open
 * vertical strokes, before setting the text rectangle.
 */
package com.aspose.slides.internal.geometry;

public class BackgroundWriterVariant extends PresetGeometryBase {
    public BackgroundWriterVariant(ShapeContext context)
    {
        super(context);
    }

    @Override
    public GeometryPath buildGeometry() {
        // Guide values derived from the adjust values and the shape size
        double adjustmentValue = clamp(0.0d, getAdjustValues().getValue("adj1"), 100000d);
        double adjustmentValue2 = clamp(25000.0d, getAdjustValues().getValue("adj2"), 75000d);
        // adj3 stays between max(0, adj1 − (100000 − adj1)/2) and adj1, a range that is never
        // empty and keeps bandHeight from going negative; the default 12500 passes unchanged when
        // adj1 is 25000.
        double adjustmentValue3 = clamp(com.aspose.slides.ms.System.MathUtils.max(0.0,
                offsetBy(adjustmentValue, 0.0, scaleProduct(offsetBy(100000.0, 0.0, adjustmentValue), 1.0, 2.0))), getAdjustValues().getValue("adj3"), adjustmentValue);
        double halfCenterWidth = scaleProduct(getShapeContext().getSize().getWidth(), adjustmentValue2, 200000.0);
        double centerLeft = offsetBy(getShapeContext().getSize().getWidth() / 2.0, 0.0, halfCenterWidth);
        double foldLeft = offsetBy(centerLeft, getShapeContext().getSize().getWidth() / 8.0, 0.0);
        double foldRight = offsetBy(getShapeContext().getSize().getWidth(), 0.0, foldLeft);
        double centerRight = offsetBy(getShapeContext().getSize().getWidth(), 0.0, centerLeft);
        double tailRight = offsetBy(getShapeContext().getSize().getWidth(), 0.0, getShapeContext().getSize().getWidth() / 8.0);
        double curveDepth = scaleProduct(getShapeContext().getSize().getHeight(), adjustmentValue3, 100000.0);
        double curveFactor = scaleProduct(4.0, curveDepth, getShapeContext().getSize().getWidth());
        // For an 800 × 400 shape with defaults (reading offsetBy(a, b, c) as a + b − c and
        // scaleProduct(a, b, c) as a·b/c), curveFactor is 0.25 and foldLeft 300. So foldCurveY =
        // 0.25·(300 − 112.5) = 46.875, the mirror of 400 − 46.875 in the upright shape.
        double foldCurveY = scaleProduct(curveFactor, offsetBy(foldLeft, 0.0, scaleProduct(foldLeft, foldLeft, getShapeContext().getSize().getWidth())), 1.0);
        double halfFoldLeft = scaleProduct(foldLeft, 1.0, 2.0);
        // The control point, (150, 37.5) in the example, sits where the parabola's tangents at 0
        // and at foldLeft meet, so the quadratic follows the parabola exactly.
        double leftControlY = scaleProduct(curveFactor, halfFoldLeft, 1.0);
        double rightControlX = offsetBy(getShapeContext().getSize().getWidth(), 0.0, halfFoldLeft);
        double ribbonThickness = scaleProduct(getShapeContext().getSize().getHeight(), adjustmentValue, 100000.0);
        double bandHeight = offsetBy(ribbonThickness, 0.0, curveDepth);
        double centerCurveOffset = scaleProduct(curveFactor, offsetBy(centerLeft, 0.0, scaleProduct(centerLeft, centerLeft, getShapeContext().getSize().getWidth())), 1.0);
        double centerInnerY = offsetBy(centerCurveOffset, bandHeight, 0.0);
        // Simplifies to 2·curveDepth + 2·bandHeight − centerInnerY, 112.5 in the example. The arc
        // between the two centerInnerY points at 87.5 then reaches (87.5 + 225 + 87.5)/4 = 100,
        // which equals ribbonThickness.
        double centerArcY = offsetBy(offsetBy(offsetBy(curveDepth, bandHeight, centerInnerY), curveDepth, 0.0), bandHeight, 0.0);
        double ribbonEdgeY = offsetBy(getShapeContext().getSize().getHeight(), 0.0, ribbonThickness);
        double tailNotchY = midpoint(scaleProduct(curveDepth, 14.0, 16.0), ribbonEdgeY, 2.0);
        double centerTopY = offsetBy(centerCurveOffset, ribbonEdgeY, 0.0);
        double foldBackY = offsetBy(centerInnerY, ribbonEdgeY, 0.0);
        double halfCenterLeft = scaleProduct(centerLeft, 1.0, 2.0);
        double topControlY = offsetBy(scaleProduct(curveFactor, halfCenterLeft, 1.0), ribbonEdgeY, 0.0);
        double topRightControlX = offsetBy(getShapeContext().getSize().getWidth(), 0.0, halfCenterLeft);
        // innerArcY is 412.5 in the example, below the shape box. The arc between the foldBackY
        // points at 387.5 still bottoms out at (387.5 + 825 + 387.5)/4 = 400, the bottom edge.
        double innerArcY = offsetBy(centerArcY, ribbonEdgeY, 0.0);
        double foldInnerY = offsetBy(foldCurveY, bandHeight, 0.0);
        double foldArcY = offsetBy(ribbonThickness, ribbonThickness, foldInnerY);
        offsetBy(getShapeContext().getSize().getHeight(), 0.0, curveDepth);
        GeometryPath path = new GeometryPath(getShapeContext());
        // First segment is the closed outline, starting at the top-left corner and following the
        // curved upper edges before returning along the tails and the lowered centre arch.
        path.addSegment(getShapeContext().getSize().getWidth(), getShapeContext().getSize().getHeight(), 0, false, false);
        path.moveTo(0.0, 0.0);
        path.quadToPoints(new Point2D2(halfFoldLeft, leftControlY), new Point2D2(foldLeft, foldCurveY));
        path.lineTo(centerLeft, centerInnerY);
        path.quadToPoints(new Point2D2(getShapeContext().getSize().getWidth() / 2.0, centerArcY), new Point2D2(centerRight, centerInnerY));
        path.lineTo(foldRight, foldCurveY);
        path.quadToPoints(new Point2D2(rightControlX, leftControlY), new Point2D2(getShapeContext().getSize().getWidth(), 0.0));
        path.lineTo(tailRight, tailNotchY);
        path.lineTo(getShapeContext().getSize().getWidth(), ribbonEdgeY);
        path.quadToPoints(new Point2D2(topRightControlX, topControlY), new Point2D2(centerRight, centerTopY));
        path.lineTo(centerRight, foldBackY);
        path.quadToPoints(new Point2D2(getShapeContext().getSize().getWidth() / 2.0, innerArcY), new Point2D2(centerLeft, foldBackY));
        path.lineTo(centerLeft, centerTopY);
        path.quadToPoints(new Point2D2(halfCenterLeft, topControlY), new Point2D2(0.0, ribbonEdgeY));
        path.lineTo(getShapeContext().getSize().getWidth() / 8.0, tailNotchY);
        path.close();
        // Second segment is the closed region between the vertical edges at foldLeft and
        // foldRight, the upper curve between them and the arc through foldArcY.
        path.addSegment(getShapeContext().getSize().getWidth(), getShapeContext().getSize().getHeight(), 2, false, false);
        path.moveTo(foldLeft, foldInnerY);
        path.lineTo(foldLeft, foldCurveY);
        path.lineTo(centerLeft, centerInnerY);
        path.quadToPoints(new Point2D2(getShapeContext().getSize().getWidth() / 2.0, centerArcY), new Point2D2(centerRight, centerInnerY));
        path.lineTo(foldRight, foldCurveY);
        path.lineTo(foldRight, foldInnerY);
        path.quadToPoints(new Point2D2(getShapeContext().getSize().getWidth() / 2.0, foldArcY), new Point2D2(foldLeft, foldInnerY));
        path.close();
        // Third segment repeats the first outline point for point in the same order and is the
        // only one given true as the last addSegment flag. The four moveTo/lineTo pairs after it
        // add no segment, so they belong to it.
        path.addSegment(getShapeContext().getSize().getWidth(), getShapeContext().getSize().getHeight(), 5, false, true);
        path.moveTo(0.0, 0.0);
        path.quadToPoints(new Point2D2(halfFoldLeft, leftControlY), new Point2D2(foldLeft, foldCurveY));
        path.lineTo(centerLeft, centerInnerY);
        path.quadToPoints(new Point2D2(getShapeContext().getSize().getWidth() / 2.0, centerArcY), new Point2D2(centerRight, centerInnerY));
        path.lineTo(foldRight, foldCurveY);
        path.quadToPoints(new Point2D2(rightControlX, leftControlY), new Point2D2(getShapeContext().getSize().getWidth(), 0.0));
        path.lineTo(tailRight, tailNotchY);
        path.lineTo(getShapeContext().getSize().getWidth(), ribbonEdgeY);
        path.quadToPoints(new Point2D2(topRightControlX, topControlY), new Point2D2(centerRight, centerTopY));
        path.lineTo(centerRight, foldBackY);
        path.quadToPoints(new Point2D2(getShapeContext().getSize().getWidth() / 2.0, innerArcY), new Point2D2(centerLeft, foldBackY));
        path.lineTo(centerLeft, centerTopY);
        path.quadToPoints(new Point2D2(halfCenterLeft, topControlY), new Point2D2(0.0, ribbonEdgeY));
        path.lineTo(getShapeContext().getSize().getWidth() / 8.0, tailNotchY);
        path.close();
        path.moveTo(centerLeft, centerTopY);
        path.lineTo(centerLeft, centerInnerY);
        path.moveTo(centerRight, centerInnerY);
        path.lineTo(centerRight, centerTopY);
        path.moveTo(foldLeft, foldCurveY);
        path.lineTo(foldLeft, foldInnerY);
        path.moveTo(foldRight, foldInnerY);
        path.lineTo(foldRight, foldCurveY);
        // The text rectangle runs from (centerLeft, ribbonThickness) to (centerRight, foldBackY),
        // which is (200, 100) to (600, 387.5) in the example.
        path.setTextBounds(new ShapeBounds(centerLeft, ribbonThickness, centerRight, foldBackY));
        return path;
    }

    @Override
    protected void defineAdjustValues(GeometryDefaults.AdjustmentValues adjustValues) {
        adjustValues.addValue("adj1", 25000.0d);
        adjustValues.addValue("adj2", 50000.0d);
        adjustValues.addValue("adj3", 12500.0d);
    }
}
