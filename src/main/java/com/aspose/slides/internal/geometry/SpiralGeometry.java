/*
 * Builds a curved preset path from the single adjustment "adj", which limits every later value
 * through g1 and g2. Every cubicTo call passes g1 as its first two arguments, and the straight
 * runs between curves move to positions derived from g1 and g2. The same contour is emitted twice:
 * first as a closed segment (third argument 0), then as an outline segment (third argument 5, last
 * flag true). Text bounds are inset by g9, which comes from g1 and the 29289/100000 pair.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class SpiralGeometry extends PresetGeometry {
    public SpiralGeometry(TextWarpFormat format) {
        super(format);
    }

    @Override
    public GeometryPath buildGeometry() {
        double adj = clamp(0.0, getAdjustments().getValue("adj"), 25000.0);
        // g1 and g2 both start from the shorter of width and height and differ only in the
        // 100000.0 versus 50000.0 constant, so resizing only the longer side leaves them
        // unchanged.
        double g1 = clampRange(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj, 100000.0);
        double g2 = clampRange(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj, 50000.0);
        double g3 = clampTo(getFormat().getSize().getWidth(), 0.0, g2);
        double g4 = clampTo(getFormat().getSize().getWidth(), 0.0, g1);
        double g5 = clampTo(getFormat().getSize().getHeight() / 2.0, 0.0, g1);
        double g6 = clampTo(getFormat().getSize().getHeight() / 2.0, g1, 0.0);
        double g7 = clampTo(getFormat().getSize().getHeight(), 0.0, g1);
        double g8 = clampRange(g1, 29289.0, 100000.0);
        double g9 = clampTo(g1, g8, 0.0);
        double g10 = clampTo(getFormat().getSize().getWidth(), 0.0, g9);
        double g11 = clampTo(getFormat().getSize().getHeight(), 0.0, g8);
        GeometryPath path = new GeometryPath(getFormat());
        path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, false);
        // The first sequence starts at (g2, height), and close returns it there, making the first
        // segment one closed contour.
        path.moveTo(g2, getFormat().getSize().getHeight());
        path.cubicTo(g1, g1, 5400000.0, 5400000.0);
        path.lineTo(g1, g6);
        path.cubicTo(g1, g1, 0.0, -5400000.0);
        path.cubicTo(g1, g1, 5400000.0, -5400000.0);
        path.lineTo(g1, g1);
        path.cubicTo(g1, g1, 10800000.0, 5400000.0);
        path.lineTo(g3, 0.0);
        path.cubicTo(g1, g1, 16200000.0, 5400000.0);
        path.lineTo(g4, g5);
        path.cubicTo(g1, g1, 10800000.0, -5400000.0);
        path.cubicTo(g1, g1, 16200000.0, -5400000.0);
        path.lineTo(g4, g7);
        path.cubicTo(g1, g1, 0.0, 5400000.0);
        path.close();
        path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
        path.moveTo(g2, getFormat().getSize().getHeight());
        path.cubicTo(g1, g1, 5400000.0, 5400000.0);
        path.lineTo(g1, g6);
        path.cubicTo(g1, g1, 0.0, -5400000.0);
        path.cubicTo(g1, g1, 5400000.0, -5400000.0);
        path.lineTo(g1, g1);
        path.cubicTo(g1, g1, 10800000.0, 5400000.0);
        // The outline repeats the first sequence call for call, except that (g3, 0) is reached by
        // moveTo instead of lineTo and there is no close, leaving the stroke open at those two
        // places; any edit to one sequence needs the same edit in the other.
        path.moveTo(g3, 0.0);
        path.cubicTo(g1, g1, 16200000.0, 5400000.0);
        path.lineTo(g4, g5);
        path.cubicTo(g1, g1, 10800000.0, -5400000.0);
        path.cubicTo(g1, g1, 16200000.0, -5400000.0);
        path.lineTo(g4, g7);
        path.cubicTo(g1, g1, 0.0, 5400000.0);
        // The inset is g9 on the left and top, with right and bottom at g10 and g11, taken from
        // width and height against g9 and g8.
        path.setTextBounds(new ShapeBounds(g9, g9, g10, g11));
        return path;
    }

    @Override
    protected void applyDefaults(Adjustments.AdjustmentValues defaults) {
        defaults.setValue("adj", 8333.0);
    }
}
