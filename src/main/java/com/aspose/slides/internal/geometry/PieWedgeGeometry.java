/*
 * Builds a closed five-point outline: a rectangle whose right side is replaced by a point at the
 * middle of the right edge. The depth of that point is set by adj. The text bounds run from the
 * left edge to x.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class PieWedgeGeometry extends PresetGeometry {
    public PieWedgeGeometry(TextWarpFormat textWarp) {
        super(textWarp);
    }

    @Override
    public GeometryPath buildGeometry()
    {
        // adj is measured in 100000ths of the smaller side and is pinned between 0 and maxAdjust,
        // which keeps the point's depth within the width. With width 200 and height 100, maxAdjust
        // is 200000, and the default of 50000 gives arrowDepth 50 and arrowBase 150.
        double maxAdjust = mulDiv(100000.0, getTextWarp().getSize().getWidth(), MathHelper.min(getTextWarp().getSize().getHeight(), getTextWarp().getSize().getWidth()));
        double adjust = pin(0.0, getAdjustments().getValue("adj"), maxAdjust);
        double arrowDepth = mulDiv(MathHelper.min(getTextWarp().getSize().getHeight(), getTextWarp().getSize().getWidth()), adjust, 100000.0);
        double arrowBase = addSub(getTextWarp().getSize().getWidth(), 0.0, arrowDepth);

        double x = divOffset(arrowBase, getTextWarp().getSize().getWidth(), 2.0);
        mulDiv(arrowBase, 1.0, 2.0);

        var path = new GeometryPath(getTextWarp());
        path.addSegment(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight(), 0, false, true);
        path.moveTo(0.0, 0.0);
        // When adj is pinned to 0, arrowBase equals the width, and the outline becomes the frame
        // rectangle with an extra vertex at the middle of the right edge.
        path.lineTo(arrowBase, 0.0);
        path.lineTo(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight() / 2.0);
        path.lineTo(arrowBase, getTextWarp().getSize().getHeight());
        path.lineTo(0.0, getTextWarp().getSize().getHeight());

        path.close();

        path.setTextBounds(new ShapeBounds(0.0, 0.0, x, getTextWarp().getSize().getHeight()));

        return path;
    }

    @Override
    protected void setDefaultAdjustments(GeometryAdjustments.AdjustmentValues values) {
        values.setValue("adj", 50000.0);
    }
}
