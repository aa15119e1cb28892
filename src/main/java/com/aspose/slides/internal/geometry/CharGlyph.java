/*
 * Builds a rectangular frame: an outer rectangle over the full width and height and an inner
 * rectangle inset on every side by one clamped adjustment, both in a single code 0 segment, with
 * text placed in the inner rectangle.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class CharGlyph extends PresetGeometry {
    public CharGlyph(ShapeContext context) {
        super(context);
    }

    @Override
    public GeometryPath buildGeometry() {
        double a1 = pin(0.0, getAdjustments().getValue("adj1"), 50000.0);
        double inset = multiplyDivide(MathHelper.min(getContext().getSize().getSize(), getContext().getSize().getTopLeft()),
                a1, 100000.0);
        // With the default 12500 on a 400 by 200 shape, min is 200 and inset is 25, so innerRight
        // is 375 and innerBottom 175. The 50000 cap keeps inset at most half the smaller extent,
        // so the inner rectangle never turns inside out.
        double innerRight = addSubtract(getContext().getSize().getTopLeft(), 0.0, inset);
        double innerBottom = addSubtract(getContext().getSize().getSize(), 0.0, inset);
        GeometryPath path = new GeometryPath(getContext());
        path.addSegment(getContext().getSize().getTopLeft(), getContext().getSize().getSize(), 0, false, true);
        path.moveTo(0.0, 0.0);
        path.lineTo(getContext().getSize().getTopLeft(), 0.0);
        path.lineTo(getContext().getSize().getTopLeft(), getContext().getSize().getSize());
        path.lineTo(0.0, getContext().getSize().getSize());
        path.close();
        // The inner rectangle runs down, right, then up, the opposite turning direction to the
        // outer one.
        path.moveTo(inset, inset);
        path.lineTo(inset, innerBottom);
        path.lineTo(innerRight, innerBottom);
        path.lineTo(innerRight, inset);
        path.close();
        path.setTextBounds(new ShapeBounds(inset, inset, innerRight, innerBottom));
        return path;
    }

    @Override
    protected void setDefaultAdjustments(AdjustmentHost.AdjustmentList adjustments) {
        adjustments.addValue("adj1", 12500.0);
    }
}
