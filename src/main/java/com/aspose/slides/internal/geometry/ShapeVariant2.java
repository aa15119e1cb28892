/*
 * Builds one closed polygon: a full-width band across the top down to row g17, with a narrower
 * stem and a wider arrowhead below it that meet at the bottom-centre point. Four adjust values are
 * bounded in two chains: the bounded adj2 sets adj1's limit, and the bounded adj3 sets adj4's
 * limit. The limits are derived from the width, the height and the shorter side. The band alone is
 * reported as the text area.
 */
package com.aspose.slides.internal.geometry;

public class ShapeVariant2 extends PresetGeometryBase {
    public ShapeVariant2(ShapeContext shapeContext1) {
        super(shapeContext1);
    }

    @Override
    public GeometryPath buildGeometry() {
        // g1, adj2's upper limit, is computed from 50000, the width and the shorter side, so it
        // changes with the shape's proportions.
        double g1 = scaleProduct(50000.0, getShapeContext().getSize().getWidth(),
                com.aspose.slides.ms.System.MathUtils.min(getShapeContext().getSize().getHeight(), getShapeContext().getSize().getWidth()));
        // This order is required: g3, adj1's limit, is computed from the already bounded g2, so
        // adj2 must be clamped before adj1.
        double g2 = clamp(0.0, this.getAdjustValues().getValue("adj2"), g1);
        double g3 = scaleProduct(g2, 2.0, 1.0);
        double g4 = clamp(0.0, this.getAdjustValues().getValue("adj1"), g3);
        // The same pattern applies vertically: g5, from the height and the shorter side, bounds
        // adj3, and g7, derived from the bounded adj3, bounds adj4.
        double g5 = scaleProduct(100000.0, getShapeContext().getSize().getHeight(), com.aspose.slides.ms.System.MathUtils.min(getShapeContext().getSize().getHeight(), getShapeContext().getSize().getWidth()));
        double g6 = clamp(0.0, this.getAdjustValues().getValue("adj3"), g5);
        double g7 = offsetBy(100000.0, 0.0, scaleProduct(g6,
                com.aspose.slides.ms.System.MathUtils.min(getShapeContext().getSize().getHeight(), getShapeContext().getSize().getWidth()), getShapeContext().getSize().getHeight()));
        double g8 = clamp(0.0, this.getAdjustValues().getValue("adj4"), g7);
        // g9 (from adj2) and g10 (from adj1, divisor 200000) are scaled from the shorter side
        // rather than the width. g11/g14 and g12/g13 are the pairs placed on either side of the
        // centre W/2 by them.
        double g9 = scaleProduct(com.aspose.slides.ms.System.MathUtils.min(getShapeContext().getSize().getHeight(), getShapeContext().getSize().getWidth()), g2, 100000.0);
        double g10 = scaleProduct(com.aspose.slides.ms.System.MathUtils.min(getShapeContext().getSize().getHeight(), getShapeContext().getSize().getWidth()), g4, 200000.0);
        double g11 = offsetBy(getShapeContext().getSize().getWidth() / 2.0, 0.0, g9);
        double g12 = offsetBy(getShapeContext().getSize().getWidth() / 2.0, 0.0, g10);
        double g13 = offsetBy(getShapeContext().getSize().getWidth() / 2.0, g10, 0.0);
        double g14 = offsetBy(getShapeContext().getSize().getWidth() / 2.0, g9, 0.0);
        double g15 = scaleProduct(com.aspose.slides.ms.System.MathUtils.min(getShapeContext().getSize().getHeight(), getShapeContext().getSize().getWidth()), g6, 100000.0);
        // g16 is the row where the arrowhead starts, set g15 (from adj3) up from the bottom, and
        // g17, the bottom of the band, is adj4 scaled by the height.
        double g16 = offsetBy(getShapeContext().getSize().getHeight(), 0.0, g15);
        double g17 = scaleProduct(getShapeContext().getSize().getHeight(), g8, 100000.0);
        double g18 = scaleProduct(g17, 1.0, 2.0);

        GeometryPath path1 = new GeometryPath(getShapeContext());
        path1.addSegment(getShapeContext().getSize().getWidth(), getShapeContext().getSize().getHeight(), 0, false, true);
        path1.moveTo(0.0, 0.0);
        path1.lineTo(getShapeContext().getSize().getWidth(), 0.0);
        // The outline goes down the right side to g17, in to the stem at g13, down to g16, out to
        // g14, to the tip at (W/2, H), then back through the mirrored points g11 and g12 to the
        // left side.
        path1.lineTo(getShapeContext().getSize().getWidth(), g17);
        path1.lineTo(g13, g17);
        path1.lineTo(g13, g16);
        path1.lineTo(g14, g16);
        path1.lineTo(getShapeContext().getSize().getWidth() / 2.0, getShapeContext().getSize().getHeight());
        path1.lineTo(g11, g16);
        path1.lineTo(g12, g16);
        path1.lineTo(g12, g17);
        path1.lineTo(0.0, g17);
        path1.close();
        // The text bounds cover only the top band, full width from 0 to g17.
        path1.setTextBounds(new GuideValues(0.0, 0.0, getShapeContext().getSize().getWidth(), g17));
        return path1;
    }

    @Override
    protected void defineAdjustValues(GeometryDefaults.AdjustmentValues adjustmentValues1) {
        // adj4's default of 64977 is also passed through clamp against g7, so it can be reduced
        // for some proportions.
        adjustmentValues1.addValue("adj1", 25000.0);
        adjustmentValues1.addValue("adj2", 25000.0);
        adjustmentValues1.addValue("adj3", 25000.0);
        adjustmentValues1.addValue("adj4", 64977.0);
    }
}
