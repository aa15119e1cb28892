/*
 * Builds a shape as a full-frame rectangle followed by an open three-point polyline whose points
 * are placed by six adjustments, with text allowed over the whole frame. buildGeometry reads the
 * adjustments and the text-warp size, then adds two segments to one GeometryPath.
 * setDefaultAdjustments supplies the values used when none are set.
 */
package com.aspose.slides.internal.geometry;

public class ChevronArrowGeometry extends PresetGeometry {
    public ChevronArrowGeometry(TextWarpFormat textWarp) {
        super(textWarp);
    }

    @Override
    public GeometryPath buildGeometry() {
        // Each adjustment is in 100000ths of a side: adj1, adj3 and adj5 scale the height, and
        // adj2, adj4 and adj6 scale the width. With a height of 200 and adj1 at 18750, y1 is 37.5,
        // and the negative width defaults put x1, x2 and x3 left of the frame.
        double y1 = mulDiv(getTextWarp().getSize().getHeight(), getAdjustments().getValue("adj1"), 100000.0);
        double x1 = mulDiv(getTextWarp().getSize().getWidth(), getAdjustments().getValue("adj2"), 100000.0);
        double y2 = mulDiv(getTextWarp().getSize().getHeight(), getAdjustments().getValue("adj3"), 100000.0);
        double x2 = mulDiv(getTextWarp().getSize().getWidth(), getAdjustments().getValue("adj4"), 100000.0);
        double y3 = mulDiv(getTextWarp().getSize().getHeight(), getAdjustments().getValue("adj5"), 100000.0);
        double x3 = mulDiv(getTextWarp().getSize().getWidth(), getAdjustments().getValue("adj6"), 100000.0);

        var path = new GeometryPath(getTextWarp());
        path.addSegment(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight(),
                0, false, true);
        path.moveTo(0.0, 0.0);
        path.lineTo(getTextWarp().getSize().getWidth(), 0.0);
        path.lineTo(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight());
        path.lineTo(0.0, getTextWarp().getSize().getHeight());
        path.close();

        path.addSegment(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight(),
                5, false, true);
        // No close call follows these three points, so this segment stays an open polyline; with
        // the defaults, y3 at 112500 lies below the frame.
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);

        path.setTextBounds(new ShapeBounds(0.0, 0.0, getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight()));

        return path;
    }

    @Override
    protected void setDefaultAdjustments(GeometryAdjustments.AdjustmentValues values) {
        values.setValue("adj1", 18750.0);
        values.setValue("adj2", -8333.0);
        values.setValue("adj3", 18750.0);
        values.setValue("adj4", -16667.0);
        values.setValue("adj5", 112500.0);
        values.setValue("adj6", -46667.0);
    }
}
