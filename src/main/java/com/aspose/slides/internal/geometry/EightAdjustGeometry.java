/*
 * Builds a preset outline from eight adjustment values: a full-size rectangle, a vertical line at
 * one adjusted x, and an open three-edge polyline through four adjusted points, with text bounds
 * covering the whole shape. Odd-numbered adjustments are each combined with the height and
 * even-numbered ones with the width, so each pair (adj2, adj1), (adj4, adj3), (adj6, adj5), (adj8,
 * adj7) acts as an (x, y) point. Default values are written by applyDefaults and read back through
 * getAdjustments.
 */
package com.aspose.slides.internal.geometry;

public class EightAdjustGeometry extends PresetGeometry {
    public EightAdjustGeometry(TextWarpFormat format) {
        super(format);
    }

    @Override
    public GeometryPath buildGeometry() {
        double adj1 = clampRange(getFormat().getSize().getHeight(), getAdjustments().getValue("adj1"), 100000.0);
        double adj2 = clampRange(getFormat().getSize().getWidth(), getAdjustments().getValue("adj2"), 100000.0);
        double adj3 = clampRange(getFormat().getSize().getHeight(), getAdjustments().getValue("adj3"), 100000.0);
        double adj4 = clampRange(getFormat().getSize().getWidth(), getAdjustments().getValue("adj4"), 100000.0);
        double adj5 = clampRange(getFormat().getSize().getHeight(), getAdjustments().getValue("adj5"), 100000.0);
        double adj6 = clampRange(getFormat().getSize().getWidth(), getAdjustments().getValue("adj6"), 100000.0);
        double adj7 = clampRange(getFormat().getSize().getHeight(), getAdjustments().getValue("adj7"), 100000.0);
        double adj8 = clampRange(getFormat().getSize().getWidth(), getAdjustments().getValue("adj8"), 100000.0);
        GeometryPath path = new GeometryPath(getFormat());
        // The first segment, added with 0 as its third argument and both flags false, is the plain
        // bounding rectangle from (0, 0) to (width, height).
        path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, false);
        path.moveTo(0.0, 0.0);
        path.lineTo(getFormat().getSize().getWidth(), 0.0);
        path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
        path.lineTo(0.0, getFormat().getSize().getHeight());
        path.close();
        // This segment and the next both use 5 as the third argument with the last flag true, and
        // neither is closed.
        path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
        path.moveTo(adj2, 0.0);
        path.lineTo(adj2, getFormat().getSize().getHeight());
        path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
        // The polyline starts at x = adj2, the same x as the vertical line above, so its first
        // point always lies on that line.
        path.moveTo(adj2, adj1);
        path.lineTo(adj4, adj3);
        path.lineTo(adj6, adj5);
        path.lineTo(adj8, adj7);
        path.setTextBounds(new ShapeBounds(0.0, 0.0, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
        return path;
    }

    @Override
    protected void applyDefaults(Adjustments.AdjustmentValues defaults) {
        defaults.setValue("adj1", 18750.0);
        // Every width-paired default is negative, and adj7 exceeds the 100000.0 constant it is
        // passed with, while adj5 equals that constant exactly.
        defaults.setValue("adj2", -8333.0);
        defaults.setValue("adj3", 18750.0);
        defaults.setValue("adj4", -16667.0);
        defaults.setValue("adj5", 100000.0);
        defaults.setValue("adj6", -16667.0);
        defaults.setValue("adj7", 112963.0);
        defaults.setValue("adj8", -8333.0);
    }
}
