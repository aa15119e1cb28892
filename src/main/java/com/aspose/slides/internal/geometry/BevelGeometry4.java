/*
 * Builds a path of four separate closed squares, one in each corner of the shape's box. Each
 * square's side is one twentieth of the box diagonal. The text area is the rectangle left between
 * those squares. The shape registers no adjust values, so its outline depends only on the width
 * and height.
 */
package com.aspose.slides.internal.geometry;

public class BevelGeometry4 extends PresetGeometryBase {
    public BevelGeometry4(ShapeContext context) {
        super(context);
    }

    @Override
    public GeometryPath buildGeometry() {
        // The corner size is the diagonal of the box divided by 20, found with z = 0. For example,
        // a 300 by 400 box has diagonal 500 and inset 25.
        double inset = scaleProduct(1.0D, magnitude3((double) getContext().getSize().getWidth(), (double) getContext().getSize().getHeight(), 0.0D), 20.0D);
        // These are the inner edges of the far corner squares, measured back from the bottom and
        // the right. With height 400, width 300 and inset 25, they are 375 and 275.
        double bottom = offsetBy(0.0D, (double) getContext().getSize().getHeight(), inset);
        double right = offsetBy(0.0D, (double) getContext().getSize().getWidth(), inset);
        GeometryPath path = new GeometryPath(getContext());
        // Each of the four squares is opened with the same addSegment call sized to the full box
        // and ended with close before the next one starts.
        path.addSegment((double) getContext().getSize().getWidth(), (double) getContext().getSize().getHeight(), 0, false, true);
        path.moveTo(0.0D, 0.0D);
        path.lineTo(inset, 0.0D);
        path.lineTo(inset, inset);
        path.lineTo(0.0D, inset);
        path.close();
        path.addSegment((double) getContext().getSize().getWidth(), (double) getContext().getSize().getHeight(), 0, false, true);
        path.moveTo(0.0D, bottom);
        path.lineTo(inset, bottom);
        path.lineTo(inset, (double) getContext().getSize().getHeight());
        path.lineTo(0.0D, (double) getContext().getSize().getHeight());
        path.close();
        path.addSegment((double) getContext().getSize().getWidth(), (double) getContext().getSize().getHeight(), 0, false, true);
        path.moveTo(right, 0.0D);
        path.lineTo((double) getContext().getSize().getWidth(), 0.0D);
        path.lineTo((double) getContext().getSize().getWidth(), inset);
        path.lineTo(right, inset);
        path.close();
        path.addSegment((double) getContext().getSize().getWidth(), (double) getContext().getSize().getHeight(), 0, false, true);
        path.moveTo(right, bottom);
        path.lineTo((double) getContext().getSize().getWidth(), bottom);
        path.lineTo((double) getContext().getSize().getWidth(), (double) getContext().getSize().getHeight());
        path.lineTo(right, (double) getContext().getSize().getHeight());
        path.close();
        // The text rectangle runs from (inset, inset) to (right, bottom), so it never overlaps a
        // corner square.
        path.setTextBounds(new ShapeBounds(inset, inset, right, bottom));
        return path;
    }

    @Override
    protected void defineAdjustValues(GeometryDefaults.AdjustmentValues values) {
    }
}
