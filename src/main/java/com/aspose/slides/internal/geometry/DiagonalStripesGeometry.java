/*
 * Builds a figure inside a square centred in the frame and sized from the smaller side. It emits
 * that figure three times, then a final full-frame rectangle: first closed together with the frame
 * outline, then alone, then traced again with a different point order. Every coordinate derives
 * from the text-warp size through fixed fractions of the extent. No adjustments are read, and the
 * text bounds cover the whole frame.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class DiagonalStripesGeometry extends PresetGeometry {
    public DiagonalStripesGeometry(TextWarpFormat textWarp) {
        super(textWarp);
    }

    @Override
    public GeometryPath buildGeometry()
    {
        // halfExtent is 3/8 of the smaller side, so top, bottom, left and right mark a square
        // whose side is 3/4 of that side. With width 200 and height 100, halfExtent is 37.5, top
        // is 12.5, bottom is 87.5, left is 62.5 and right is 137.5.
        double halfExtent = mulDiv(MathHelper.min(getTextWarp().getSize().getHeight(), getTextWarp().getSize().getWidth()), 3.0, 8.0);
        double top = addSub(getTextWarp().getSize().getHeight() / 2.0, 0.0, halfExtent);
        double bottom = addSub(getTextWarp().getSize().getHeight() / 2.0, halfExtent, 0.0);
        double left = addSub(getTextWarp().getSize().getWidth() / 2.0, 0.0, halfExtent);
        double right = addSub(getTextWarp().getSize().getWidth() / 2.0, halfExtent, 0.0);
        // extent equals the square's side, 75 in that example. x1, x9, x2, x3, x4 and smallRadius
        // are its 7/8, 3/4, 5/8, 3/8, 1/4 and 1/8: 65.625, 56.25, 46.875, 28.125, 18.75 and 9.375.
        double extent = mulDiv(MathHelper.min(getTextWarp().getSize().getHeight(), getTextWarp().getSize().getWidth()), 3.0, 4.0);
        double x1 = mulDiv(extent, 7.0, 8.0);
        double x9 = mulDiv(extent, 3.0, 4.0);
        double x2 = mulDiv(extent, 5.0, 8.0);
        double x3 = mulDiv(extent, 3.0, 8.0);
        double x4 = mulDiv(extent, 1.0, 4.0);
        // x5, x6 and y10 are offsets from top and are passed as vertical coordinates, while x7 to
        // x12 are offsets from left and serve as horizontal ones. y10 is a quarter of the extent
        // below top.
        double x5 = addSub(top, x9, 0.0);
        double x6 = addSub(top, x2, 0.0);
        double y10 = addSub(top, x4, 0.0);
        double x7 = addSub(left, x1, 0.0);
        double x8 = addSub(left, x9, 0.0);
        double x10 = addSub(left, x2, 0.0);
        double x11 = addSub(left, x3, 0.0);
        double x12 = addSub(left, x4, 0.0);
        double smallRadius = mulDiv(extent, 1.0, 8.0);

        var path = new GeometryPath(getTextWarp());
        path.addSegment(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight(), 0, false, false);
        path.moveTo(0.0, 0.0);
        path.lineTo(getTextWarp().getSize().getWidth(), 0.0);
        path.lineTo(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight());
        path.lineTo(0.0, getTextWarp().getSize().getHeight());
        path.close();
        // No addSegment call separates the frame rectangle from this figure, so both are drawn
        // after the first addSegment call, whose third argument is 0.
        path.moveTo(right, y10);
        path.lineTo(x8, top);
        path.lineTo(getTextWarp().getSize().getWidth() / 2.0, y10);
        path.lineTo(x10, y10);
        path.lineTo(x10, x6);
        path.cubicTo(smallRadius, smallRadius, 0.0, 5400000.0);
        path.lineTo(x11, x5);
        path.cubicTo(smallRadius, smallRadius, 5400000.0, 5400000.0);
        path.lineTo(x12, y10);
        path.lineTo(left, y10);
        path.lineTo(left, x6);
        path.cubicTo(x3, x3, 10800000.0, -5400000.0);
        path.lineTo(getTextWarp().getSize().getWidth() / 2.0, bottom);
        path.cubicTo(x3, x3, 5400000.0, -5400000.0);
        path.lineTo(x7, y10);

        path.close();

        // This segment repeats the figure's steps exactly, without the frame. A change to the
        // figure has to be made in each copy.
        path.addSegment(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight(), 1, false, false);
        path.moveTo(right, y10);
        path.lineTo(x8, top);
        path.lineTo(getTextWarp().getSize().getWidth() / 2.0, y10);
        path.lineTo(x10, y10);
        path.lineTo(x10, x6);
        path.cubicTo(smallRadius, smallRadius, 0.0, 5400000.0);
        path.lineTo(x11, x5);
        path.cubicTo(smallRadius, smallRadius, 5400000.0, 5400000.0);
        path.lineTo(x12, y10);
        path.lineTo(left, y10);
        path.lineTo(left, x6);
        path.cubicTo(x3, x3, 10800000.0, -5400000.0);
        path.lineTo(getTextWarp().getSize().getWidth() / 2.0, bottom);
        path.cubicTo(x3, x3, 5400000.0, -5400000.0);
        path.lineTo(x7, y10);

        path.close();

        // This segment starts from the same point but heads the other way and uses its own
        // intermediate points, such as (x7, x6) and (x11, bottom). It is therefore not a literal
        // copy of the two above and must be edited separately.
        path.addSegment(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight(), 5, false, true);
        path.moveTo(right, y10);
        path.lineTo(x7, y10);
        path.lineTo(x7, x6);
        path.cubicTo(x3, x3, 0.0, 5400000.0);
        path.lineTo(x11, bottom);
        path.cubicTo(x3, x3, 5400000.0, 5400000.0);
        path.lineTo(left, y10);
        path.lineTo(x12, y10);
        path.lineTo(x12, x6);
        path.cubicTo(smallRadius, smallRadius, 10800000.0, -5400000.0);
        path.lineTo(getTextWarp().getSize().getWidth() / 2.0, x5);
        path.cubicTo(smallRadius, smallRadius, 5400000.0, -5400000.0);
        path.lineTo(x10, y10);
        path.lineTo(getTextWarp().getSize().getWidth() / 2.0, y10);
        path.lineTo(x8, top);

        path.close();

        // A last segment redraws the frame rectangle on its own.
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
