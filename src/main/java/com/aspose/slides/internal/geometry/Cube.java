/*
 * Builds two closed figures from the frame size alone, with no adjustment values. The first runs
 * from (g15, g16) through a cubicTo, a line to (g20, g21) and a second cubicTo. The second starts
 * at (g22, a quarter of the height) and closes after one cubicTo. The text bounds cover the whole
 * frame.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class Cube extends PresetGeometry {
    public Cube(TextWarpFormat format) {
        super(format);
    }

    @Override
    public GeometryPath buildGeometry() {
        // g1 is the shorter side passed to mulDiv with 1 and 20. g2 and g3 offset half the width
        // and a quarter of the height by g1, and g3 then g2 become the first two arguments of the
        // second figure's cubicTo.
        final double g1 = mulDiv(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), 1d, 20d);
        final double g2 = addSub(getFormat().getSize().getWidth() / 2d, 0d, g1);
        final double g3 = addSub(getFormat().getSize().getHeight() / 4d, 0d, g1);
        // g4 compares half the width and a quarter of the height against the fixed 480000. g6, g7
        // and g8 pair g4, or its double g5, with 10800000 to give the end arguments of the cubicTo
        // calls.
        final double g4 = larger(max(getFormat().getSize().getWidth() / 2d, 480000d), min(getFormat().getSize().getHeight() / 4d, 480000d));
        final double g5 = mulDiv(g4, 2d, 1d);
        final double g6 = addSub(10800000d, 0d, g4);
        final double g7 = addSub(10800000d, g5, 0d);
        final double g8 = addSub(10800000d, 0d, g5);
        // g9 and g10 are mulDiv results of half the width and a quarter of the height with 1 and
        // 4, and they are passed to the second cubicTo in the same height-first order as the first
        // one.
        final double g9 = mulDiv(getFormat().getSize().getWidth() / 2d, 1d, 4d);
        final double g10 = mulDiv(getFormat().getSize().getHeight() / 4d, 1d, 4d);
        final double g11 = choose(max(getFormat().getSize().getHeight() / 4d, g6), min(getFormat().getSize().getWidth() / 2d, g6), 0d);
        final double g12 = mulDiv(getFormat().getSize().getWidth() / 2d, getFormat().getSize().getHeight() / 4d, g11);
        final double g13 = max(g12, g6);
        final double g14 = min(g12, g6);
        final double g15 = addSub(getFormat().getSize().getWidth() / 2d, g13, 0d);
        final double g16 = addSub(getFormat().getSize().getHeight() / 4d, g14, 0d);
        final double g17 = mulDiv(g9, g10, choose(max(g10, g4), min(g9, g4), 0d));
        final double g18 = max(g17, g4);
        final double g19 = min(g17, g4);
        final double g20 = addSub(getFormat().getSize().getWidth() / 2d, g18, 0d);
        final double g21 = addSub(addSub(getFormat().getSize().getHeight(), 0d, g10), g19, 0d);
        final double g22 = addSub(getFormat().getSize().getWidth() / 2d, 0d, g2);
        mulDiv(10800000d, 2d, 1d);

        final GeometryPath path = new GeometryPath(this.getFormat());
        path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
        path.moveTo(g15, g16);
        path.cubicTo(getFormat().getSize().getHeight() / 4d, getFormat().getSize().getWidth() / 2d, g6, g7);
        path.lineTo(g20, g21);
        path.cubicTo(g10, g9, g4, g8);
        path.close();
        path.moveTo(g22, getFormat().getSize().getHeight() / 4d);
        path.cubicTo(g3, g2, 10800000d, -21600000d);
        path.close();
        path.setTextBounds(new ShapeBounds(0d, 0d, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
        return path;
    }

    @Override
    protected void applyDefaults(AdjustmentHost.AdjustmentValues values) {
    }
}
