/*
 * Traces the full frame as one closed path from (0, 0) through (width, 0) and (width, height) to
 * (0, height), with text bounds over the same box. It reads no adjustments, so applyDefaults sets
 * nothing.
 */
package com.aspose.slides.internal.geometry;

public class Rectangle2 extends PresetGeometry {
    public Rectangle2(TextWarpFormat format) {
        super(format);
    }

    @Override
    public GeometryPath buildGeometry() {
        final GeometryPath path = new GeometryPath(this.getFormat());
        path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
        path.moveTo(0d, 0d);
        path.lineTo(getFormat().getSize().getWidth(), 0d);
        path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
        path.lineTo(0d, getFormat().getSize().getHeight());
        path.close();
        path.setTextBounds(new ShapeBounds(0d, 0d, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
        return path;
    }

    @Override
    protected void applyDefaults(AdjustmentHost.AdjustmentValues values) {
    }
}
