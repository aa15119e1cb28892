/*
 * Builds a six-vertex closed path from the frame size and two adjustments: along to (width, 0), in
 * to (g9, g7) and (g3, g7), across to (g3, g11), then via (0, height) back to the start. adj2 is
 * resolved before adj1 because adj1's limit depends on the scaled adj2.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class Triangle extends PresetGeometry {
    public Triangle(TextWarpFormat format) {
        super(format);
    }

    @Override
    public GeometryPath buildGeometry() {
        // The upper limit g1 for adj2 is built from 100000, the width and the shorter side, so it
        // changes with the frame's proportions instead of staying fixed.
        final double g1 = mulDiv(100000d, getFormat().getSize().getWidth(), MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
        final double g2 = pin(0d, getAdjustments().getValue("adj2"), g1);
        final double g3 = mulDiv(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), g2, 100000d);
        final double g4 = mulDiv(getFormat().getSize().getHeight(), g3, getFormat().getSize().getWidth());
        // The limit g5 for adj1 uses the height together with g4, which comes from the pinned adj2
        // through g3, so changing adj2 changes the range left for adj1.
        final double g5 = mulDiv(100000d, addSub(getFormat().getSize().getHeight(), 0d, g4), MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
        final double g6 = pin(0d, getAdjustments().getValue("adj1"), g5);
        final double g7 = mulDiv(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), g6, 100000d);
        final double g8 = mulDiv(g7, getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
        // g9 pairs the width with g8 (derived from g7), and g11 pairs the height with g10 (derived
        // from g3); these give the x of the third vertex and the y of the fifth.
        final double g9 = addSub(getFormat().getSize().getWidth(), 0d, g8);
        final double g10 = mulDiv(g3, getFormat().getSize().getHeight(), getFormat().getSize().getWidth());
        final double g11 = addSub(getFormat().getSize().getHeight(), 0d, g10);
        mulDiv(g3, 1d, 2d);
        distance(g11, getFormat().getSize().getHeight(), 2d);
        distance(g9, getFormat().getSize().getWidth(), 2d);
        mulDiv(g7, 1d, 2d);

        GeometryPath path = new GeometryPath(this.getFormat());
        path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
        path.moveTo(0d, 0d);
        path.lineTo(getFormat().getSize().getWidth(), 0d);
        path.lineTo(g9, g7);
        path.lineTo(g3, g7);
        path.lineTo(g3, g11);
        path.lineTo(0d, getFormat().getSize().getHeight());
        path.close();
        path.setTextBounds(new ShapeBounds(0d, 0d, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
        return path;
    }

    @Override
    protected void applyDefaults(AdjustmentHost.AdjustmentValues values) {
        // Both defaults are 33333, and buildGeometry passes them through pin against limits
        // computed from the frame.
        values.setValue("adj1", 33333d);
        values.setValue("adj2", 33333d);
    }
}
