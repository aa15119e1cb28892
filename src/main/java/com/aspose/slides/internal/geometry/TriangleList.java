/*
 * Builds a three-subpath geometry from the single adjustment "adj", compared against the constants
 * 5400000, 10800000 and 16200000. Two parallel chains of helper calls, one from g11 and g13 and
 * one from g12 and g14, supply the start points and quadTo arguments for the first and third
 * subpaths. The middle subpath is a point at the left middle followed by a move to the right
 * middle. duplicate copies only "adj" into a new instance, and cloneT returns that duplicate.
 */
package com.aspose.slides.internal.geometry;

public class TriangleList extends SizedItem {
    @Override
    public int getTypeId() {
        return 12;
    }

    @Override
    public TextWarpShape duplicate() {
        TriangleList warp = new TriangleList();
        // Only "adj" is copied; the new instance otherwise starts from its own defaults.
        warp.getAdjustments().setValue("adj", getAdjustments().getValue("adj"));
        return warp;
    }

    @Override
    public GeometryPath3 buildGeometry() {
        double adj = clamp(0.0, getAdjustments().getValue("adj"), 21599999.0);
        double g4 = clampTo(5400000.0, 0.0, adj);
        double g5 = clampTo(10800000.0, 0.0, adj);
        double g6 = clampTo(16200000.0, 0.0, adj);
        double g7 = op(adj, op(g4, clampTo(21600000.0, 0.0, adj), op(g5, 10800000.0, op(g6, adj, 0.0))), 0.0);
        double g8 = op(g7, clampTo(21600000.0, 0.0, g7), 0.0);
        double g9 = op(adj, op(g4, clampRange(g4, 2.0, 1.0), op(g5, 10800000.0, op(g6, clampTo(0.0, 0.0, clampRange(g6, 2.0, 1.0)), clampTo(0.0, 0.0, 10800000.0)))), 10800000.0);
        double g10 = clampTo(0.0, 0.0, g9);
        // g11 and g12 pass g7 and g8 in swapped order, as g13 and g14 do with g9 and g10, so the
        // first and third subpaths receive mirrored pairs.
        double g11 = op(g5, g8, g7);
        double g12 = op(g5, g7, g8);
        double g13 = op(g5, g9, g10);
        double g14 = op(g5, g10, g9);
        // g15 to g20 and g21 to g26 apply the same scale, offset, blend, mix and clampTo sequence
        // to g11 and g12 respectively, producing the start points (g19, g20) and (g25, g26).
        double g15 = scale(getFormat().getSize().getWidth() / 2.0, g11);
        double g16 = offset(getFormat().getSize().getHeight() / 2.0, g11);
        double g17 = blend(getFormat().getSize().getWidth() / 2.0, g16, g15);
        double g18 = mix(getFormat().getSize().getHeight() / 2.0, g16, g15);
        double g19 = clampTo(getFormat().getSize().getWidth() / 2.0, g17, 0.0);
        double g20 = clampTo(getFormat().getSize().getHeight() / 2.0, g18, 0.0);
        double g21 = scale(getFormat().getSize().getWidth() / 2.0, g12);
        double g22 = offset(getFormat().getSize().getHeight() / 2.0, g12);
        double g23 = blend(getFormat().getSize().getWidth() / 2.0, g22, g21);
        double g24 = mix(getFormat().getSize().getHeight() / 2.0, g22, g21);
        double g25 = clampTo(getFormat().getSize().getWidth() / 2.0, g23, 0.0);
        double g26 = clampTo(getFormat().getSize().getHeight() / 2.0, g24, 0.0);
        double g27 = scale(getFormat().getSize().getWidth() / 2.0, getAdjustments().getValue("adj"));
        double g28 = offset(getFormat().getSize().getHeight() / 2.0, getAdjustments().getValue("adj"));
        double g29 = blend(getFormat().getSize().getWidth() / 2.0, g28, g27);
        double g30 = mix(getFormat().getSize().getHeight() / 2.0, g28, g27);
        clampTo(getFormat().getSize().getWidth() / 2.0, g29, 0.0);
        clampTo(getFormat().getSize().getHeight() / 2.0, g30, 0.0);
        // Size and the 0/false/true arguments are given once to the constructor, and each of the
        // three groups below begins with newSegment.
        GeometryPath3 path = new GeometryPath3(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
        path.newSegment();
        path.addPoint(g19, g20);
        // quadTo receives half the height and then half the width, in that order, followed by g11
        // and g13; the third subpath passes the same halves with g12 and g14.
        path.quadTo(getFormat().getSize().getHeight() / 2.0, getFormat().getSize().getWidth() / 2.0, g11, g13);
        path.newSegment();
        path.addPoint(0.0, getFormat().getSize().getHeight() / 2.0);
        path.moveTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight() / 2.0);
        path.newSegment();
        path.addPoint(g25, g26);
        path.quadTo(getFormat().getSize().getHeight() / 2.0, getFormat().getSize().getWidth() / 2.0, g12, g14);
        return path;
    }

    @Override
    protected void applyDefaults(Adjustments.AdjustmentValues defaults) {
        // The default 10800000.0 equals the middle constant used for g5 and inside the g7 and g9
        // chains.
        defaults.setValue("adj", 10800000.0);
    }

    @Override
    public Object cloneT() {
        return duplicate();
    }
}
