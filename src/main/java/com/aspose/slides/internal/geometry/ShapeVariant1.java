/*
 * Builds a closed outline from the shape context's width and height and two adjust values, with a
 * top edge and a bottom edge that are each two cubic curves joined by straight sides.
 * buildGeometry first derives a chain of guide values from adj1 (passed to clamp with 0 and 12500)
 * and adj2 (passed with -10000 and 10000). It then feeds these values into one GeometryPath in a
 * fixed order: segment, move, two cubics, a line, two cubics, close, and text bounds.
 * defineAdjustValues supplies the defaults that buildGeometry reads back under the same keys.
 */
package com.aspose.slides.internal.geometry;

public class ShapeVariant1 extends PresetGeometryBase {
    public ShapeVariant1(ShapeContext shapeContext1) {
        super(shapeContext1);
    }

    @Override
    public GeometryPath buildGeometry() {
        // adj1 feeds only vertical guides: g3 and g35 are scaled from the height by it, and every
        // row the path uses (g3, g5 to g9, g35, g36) comes from those two.
        double g1 = clamp(0.0, this.getAdjustValues().getValue("adj1"), 12500.0);
        // adj2 feeds only horizontal guides, scaled against the width, and its range is the only
        // one here that allows negative values.
        double g2 = clamp(-10000.0, this.getAdjustValues().getValue("adj2"), 10000.0);
        double g3 = scaleProduct(getShapeContext().getSize().getHeight(), g1, 100000.0);
        double g4 = scaleProduct(g3, 10.0, 3.0);
        double g5 = offsetBy(g3, 0.0, g4);
        double g6 = offsetBy(g3, g4, 0.0);
        double g7 = offsetBy(getShapeContext().getSize().getHeight(), 0.0, g3);
        double g8 = offsetBy(g7, 0.0, g4);
        double g9 = offsetBy(g7, g4, 0.0);
        double g10 = scaleProduct(getShapeContext().getSize().getWidth(), g2, 100000.0);
        double g11 = scaleProduct(getShapeContext().getSize().getWidth(), g2, 50000.0);
        double g12 = com.aspose.slides.ms.System.MathUtils.abs(g10);
        // g13 and g15 are two selectByPositive picks on g11 with the 0 and g11 arguments swapped.
        // g13 feeds the top-left start g14 and the bottom-right end g25, while g15 feeds the
        // top-right end g16 and the bottom-left g24, so the top and bottom edges are shifted
        // through opposite picks.
        double g13 = selectByPositive(g11, 0.0, g11);
        double g14 = offsetBy(0.0, 0.0, g13);
        double g15 = selectByPositive(g11, g11, 0.0);
        double g16 = offsetBy(getShapeContext().getSize().getWidth(), 0.0, g15);
        // g17 and g19 come from g13 and g16 with divisors 6 and 3, and both the top and the bottom
        // curves reuse them for their control-point x values.
        double g17 = midpoint(g13, g16, 6.0);
        double g18 = offsetBy(g14, g17, 0.0);
        double g19 = midpoint(g13, g16, 3.0);
        double g20 = offsetBy(g14, g19, 0.0);
        double g21 = midpoint(g14, g16, 2.0);
        double g22 = offsetBy(g21, g17, 0.0);
        double g23 = midpoint(g22, g16, 2.0);
        double g24 = offsetBy(0.0, g15, 0.0);
        double g25 = offsetBy(getShapeContext().getSize().getWidth(), g13, 0.0);
        double g26 = offsetBy(g24, g17, 0.0);
        double g27 = offsetBy(g24, g19, 0.0);
        double g28 = midpoint(g24, g25, 2.0);
        double g29 = offsetBy(g28, g17, 0.0);
        double g30 = midpoint(g29, g25, 2.0);
        double g31 = offsetBy(getShapeContext().getSize().getWidth(), 0.0, g12);
        double g32 = offsetBy(getShapeContext().getSize().getWidth() / 2.0, g10, 0.0);
        // Taking the larger left x and the smaller right x keeps the text box between the top and
        // bottom edges whichever way adj2 shifts them.
        double g33 = com.aspose.slides.ms.System.MathUtils.max(g14, g24);
        double g34 = com.aspose.slides.ms.System.MathUtils.min(g16, g25);
        double g35 = scaleProduct(getShapeContext().getSize().getHeight(), g1, 50000.0);
        double g36 = offsetBy(getShapeContext().getSize().getHeight(), 0.0, g35);

        GeometryPath path1 = new GeometryPath(getShapeContext());
        path1.addSegment(getShapeContext().getSize().getWidth(), getShapeContext().getSize().getHeight(), 0, false, true);
        // The top edge runs from g14 to g16 through the join point g21, with control points
        // alternating between rows g5 and g6, both derived from g3 and g4.
        path1.moveTo(g14, g3);
        path1.cubicToPoints(new Point2D2(g18, g5), new Point2D2(g20, g6), new Point2D2(g21, g3));
        path1.cubicToPoints(new Point2D2(g22, g5), new Point2D2(g23, g6), new Point2D2(g16, g3));
        // The right side drops to row g7. The bottom edge then runs back from g25 to g24 with
        // control rows g9 and g8, mirroring the top, and close() supplies the left side.
        path1.lineTo(g25, g7);
        path1.cubicToPoints(new Point2D2(g30, g9), new Point2D2(g29, g8), new Point2D2(g28, g7));
        path1.cubicToPoints(new Point2D2(g27, g9), new Point2D2(g26, g8), new Point2D2(g24, g7));
        path1.close();
        path1.setTextBounds(new GuideValues(g33, g35, g34, g36));
        return path1;
    }

    @Override
    protected void defineAdjustValues(GeometryDefaults.AdjustmentValues adjustmentValues1) {
        // The default 6250 is the middle of adj1's 0 to 12500 range, and the adj2 default of 0 is
        // the middle of -10000 to 10000.
        adjustmentValues1.addValue("adj1", 6250.0);
        adjustmentValues1.addValue("adj2", 0.0);
    }
}
