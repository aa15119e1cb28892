/*
 * Builds a seven-point closed outline: a stem centred horizontally from the top edge down to row
 * g5, where the outline widens to the full width and runs to the bottom-centre point. adj1, capped
 * at a fixed 100000, sets the stem width against the shape width. adj2, bounded by g1 from the
 * height and shorter side, sets how far g5 sits above the bottom.
 */
package com.aspose.slides.internal.geometry;

public class ShapeVariant3 extends PresetGeometryBase {
    public ShapeVariant3(ShapeContext shapeContext1) {
        super(shapeContext1);
    }

    @Override
    public GeometryPath buildGeometry() {
        double g1 = scaleProduct(100000.0, getShapeContext().getSize().getHeight(), com.aspose.slides.ms.System.MathUtils.min(getShapeContext().getSize().getHeight(), getShapeContext().getSize().getWidth()));
        double g2 = clamp(0.0, this.getAdjustValues().getValue("adj1"), 100000.0);
        double g3 = clamp(0.0, this.getAdjustValues().getValue("adj2"), g1);
        // g4 is scaled from the shorter side, not the height, and g5 is the row where the outline
        // widens.
        double g4 = scaleProduct(com.aspose.slides.ms.System.MathUtils.min(getShapeContext().getSize().getHeight(), getShapeContext().getSize().getWidth()), g3, 100000.0);
        double g5 = offsetBy(getShapeContext().getSize().getHeight(), 0.0, g4);
        // Because the divisor is 200000, g6 is used as an offset on each side of W/2, which places
        // g7 and g8 symmetrically about the centre.
        double g6 = scaleProduct(getShapeContext().getSize().getWidth(), g2, 200000.0);
        double g7 = offsetBy(getShapeContext().getSize().getWidth() / 2.0, 0.0, g6);
        double g8 = offsetBy(getShapeContext().getSize().getWidth() / 2.0, g6, 0.0);
        // g9 adds to g5 a term built from g7, g4 and half the width. It is used only as the bottom
        // of the text area.
        double g9 = offsetBy(g5, scaleProduct(g7, g4, getShapeContext().getSize().getWidth() / 2.0), 0.0);

        GeometryPath path1 = new GeometryPath(getShapeContext());
        path1.addSegment(getShapeContext().getSize().getWidth(), getShapeContext().getSize().getHeight(), 0, false, true);
        path1.moveTo(0.0, g5);
        path1.lineTo(g7, g5);
        path1.lineTo(g7, 0.0);
        path1.lineTo(g8, 0.0);
        path1.lineTo(g8, g5);
        path1.lineTo(getShapeContext().getSize().getWidth(), g5);
        path1.lineTo(getShapeContext().getSize().getWidth() / 2.0, getShapeContext().getSize().getHeight());
        path1.close();
        // The text area spans the stem columns g7 to g8, from the top edge down to g9.
        path1.setTextBounds(new GuideValues(g7, 0.0, g8, g9));
        return path1;
    }

    @Override
    protected void defineAdjustValues(GeometryDefaults.AdjustmentValues adjustmentValues1) {
        // Both defaults are 50000, which is half of adj1's fixed 100000 cap.
        adjustmentValues1.addValue("adj1", 50000.0);
        adjustmentValues1.addValue("adj2", 50000.0);
    }
}
