/*
 * Draws an open step-shaped line from the top-left corner across to splitX, straight down the full
 * height, then along the bottom to the right edge. splitX comes from the width and adj1, which is
 * read without any pin call. The default adj1 is 50000.
 */
package com.aspose.slides.internal.geometry;

public class SnipCornerGeometry extends PresetGeometry {
    public SnipCornerGeometry(TextWarpFormat format) {
        super(format);
    }

    @Override
    public GeometryPath buildGeometry() {
        double splitX = this.mulDiv(this.getFormat().getSize().getWidth(), this.getAdjustments().get("adj1"), 100000.0D);
        GeometryPath path = new GeometryPath(this.getFormat());
        // The segment gets no close call, so the last point at the bottom-right is not joined back
        // to (0, 0).
        path.addSegment(this.getFormat().getSize().getWidth(), this.getFormat().getSize().getHeight(), 5, false, true);
        path.moveTo(0.0D, 0.0D);
        path.lineTo(splitX, 0.0D);
        path.lineTo(splitX, this.getFormat().getSize().getHeight());
        path.lineTo(this.getFormat().getSize().getWidth(), this.getFormat().getSize().getHeight());
        path.setTextBounds(new ShapeBounds(0.0D, 0.0D, this.getFormat().getSize().getWidth(), this.getFormat().getSize().getHeight()));
        return path;
    }

    @Override
    protected void addDefaults(GeometryDefaults.AdjustmentValues values) {
        values.set("adj1", 50000.0D);
    }
}
