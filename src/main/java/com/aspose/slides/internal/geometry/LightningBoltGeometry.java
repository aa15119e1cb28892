/*
 * Builds a closed six-point polygon inside a square centred in the frame, plus three short lines
 * to its right. It emits these in several segments around a full-frame rectangle. No adjustments
 * are read: every coordinate is a fixed fraction of the extent, and the text bounds cover the
 * whole frame.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class LightningBoltGeometry extends PresetGeometry {
    public LightningBoltGeometry(TextWarpFormat textWarp) {
        super(textWarp);
    }

    @Override
    public GeometryPath buildGeometry()
    {
        // These values mark a centred square of side extent, which is 3/4 of the smaller side. In
        // a 100 by 100 frame, halfExtent is 37.5, top and left are 12.5, bottom and right are
        // 87.5, and extent is 75.
        double halfExtent = mulDiv(MathHelper.min(getTextWarp().getSize().getHeight(), getTextWarp().getSize().getWidth()),3.0,8.0);
        double top = addSub(getTextWarp().getSize().getHeight() / 2.0,0.0,halfExtent);
        double bottom = addSub(getTextWarp().getSize().getHeight() / 2.0,halfExtent,0.0);
        double left = addSub(getTextWarp().getSize().getWidth() / 2.0,0.0,halfExtent);
        double right = addSub(getTextWarp().getSize().getWidth() / 2.0,halfExtent,0.0);
        double extent = mulDiv(MathHelper.min(getTextWarp().getSize().getHeight(), getTextWarp().getSize().getWidth()),3.0,4.0);
        // Fractions of the extent (1/8, 5/16, 5/8, 11/16, 3/4 and 7/8) are added to top to give
        // the vertical positions y1, y2, x4 and y3. They are added to left to give the horizontal
        // positions x3, x9 and x10. In the 100 by 100 example, y2 is about 35.9, x4 about 64.1, x3
        // about 35.9, x9 is 59.375 and x10 is 68.75.
        double x2 = mulDiv(extent,1.0,8.0);
        double x1 = mulDiv(extent,5.0,16.0);
        double x5 = mulDiv(extent,5.0,8.0);
        double x7 = mulDiv(extent,11.0,16.0);
        double x8 = mulDiv(extent,3.0,4.0);
        double x6 = mulDiv(extent,7.0,8.0);
        double y1 = addSub(top, x2, 0.0);
        double y2 = addSub(top, x1, 0.0);
        double x4 = addSub(top, x7, 0.0);
        double y3 = addSub(top, x6, 0.0);
        double x3 = addSub(left, x1, 0.0);
        double x9 = addSub(left, x5, 0.0);
        double x10 = addSub(left, x8, 0.0);

        var path = new GeometryPath(getTextWarp());
        path.addSegment(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight(), 0, false, false);
        path.moveTo(0.0, 0.0);
        path.lineTo(getTextWarp().getSize().getWidth(), 0.0);
        path.lineTo(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight());
        path.lineTo(0.0, getTextWarp().getSize().getHeight());

        path.close();

        // The polygon follows the frame rectangle with no addSegment call in between, so both
        // belong to the first segment.
        path.moveTo(left, y2);
        path.lineTo(left, x4);
        path.lineTo(x3, x4);
        path.lineTo(x9, bottom);
        path.lineTo(x9, top);
        path.lineTo(x3, y2);

        path.close();

        // The second segment repeats the polygon point for point, and the third walks the same six
        // points in exactly reverse order. Edits to the polygon must be kept in step across all
        // three.
        path.addSegment(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight(), 1, false, false);
        path.moveTo(left, y2);
        path.lineTo(left, x4);
        path.lineTo(x3, x4);
        path.lineTo(x9, bottom);
        path.lineTo(x9, top);
        path.lineTo(x3, y2);

        path.close();

        path.addSegment(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight(), 5, false, true);
        path.moveTo(left, y2);
        path.lineTo(x3, y2);
        path.lineTo(x9, top);
        path.lineTo(x9, bottom);
        path.lineTo(x3, x4);
        path.lineTo(left, x4);

        path.close();

        // Three open lines run from x10 to the square's right edge and stay in the third segment
        // with no close call. In the example they go from (68.75, 35.9) to (87.5, 21.9), from
        // (68.75, 50) to (87.5, 50), and from (68.75, 64.1) to (87.5, 78.1).
        path.moveTo(x10, y2);
        path.lineTo(right, y1);
        path.moveTo(x10, getTextWarp().getSize().getHeight() / 2.0);
        path.lineTo(right, getTextWarp().getSize().getHeight() / 2.0);
        path.moveTo(x10, x4);
        path.lineTo(right, y3);

        // A final segment redraws the frame rectangle alone.
        path.addSegment(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight(), 5, false, true);
        path.moveTo(0.0, 0.0);
        path.lineTo(getTextWarp().getSize().getWidth(), 0.0);
        path.lineTo(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight());
        path.lineTo(0.0, getTextWarp().getSize().getHeight());

        path.close();

        path.setTextBounds(new ShapeBounds(0.0, 0.0, getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight()));

        return path;
    }

    @Override
    protected void setDefaultAdjustments(GeometryAdjustments.AdjustmentValues values) { }
}
