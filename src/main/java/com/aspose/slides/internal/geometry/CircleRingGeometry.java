/*
 * Builds a closed outline from two cubic curves and an inset text box. The curves start and end a
 * quarter of the way down the centre line and meet at the bottom centre. All positions derive from
 * the text-warp width and height; no adjustments are read, so setDefaultAdjustments sets nothing.
 */
package com.aspose.slides.internal.geometry;

public class CircleRingGeometry extends PresetGeometry {
    public CircleRingGeometry(TextWarpFormat textWarp) {
        super(textWarp);
    }

    @Override
    public GeometryPath buildGeometry() {
        // Both offsets are multiples of a 48th of the width: outerOffset is 49/48 of it and
        // innerOffset is 10/48. With a width of 96 they are 98 and 20, which puts x0 at -50, x1 at
        // 28, x2 at 68 and x3 at 146 around the centre at 48.
        double outerOffset = mulDiv(getTextWarp().getSize().getWidth(),49.0,48.0);
        double innerOffset = mulDiv(getTextWarp().getSize().getWidth(),10.0,48.0);

        double x0 = addSub(getTextWarp().getSize().getWidth() / 2.0, 0.0, outerOffset);
        double x1  = addSub(getTextWarp().getSize().getWidth() / 2.0, 0.0, innerOffset);
        double x2  = addSub(getTextWarp().getSize().getWidth() / 2.0, innerOffset, 0.0);
        double x3  = addSub(getTextWarp().getSize().getWidth() / 2.0, outerOffset, 0.0);
        // controlY is minus a third of the height, so the inner control points sit above the
        // frame; a height of 90 gives -30.
        double controlY = addSub(0.0, 0.0, getTextWarp().getSize().getHeight() / 3.0);
        double leftX = mulDiv(getTextWarp().getSize().getWidth(),1.0,6.0);
        double rightX = mulDiv(getTextWarp().getSize().getWidth(),5.0,6.0);
        double boxH = mulDiv(getTextWarp().getSize().getHeight(),2.0,3.0);

        var path = new GeometryPath(getTextWarp());
        path.addSegment(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight(), 0, false, true);
        path.moveTo(getTextWarp().getSize().getWidth() / 2.0, getTextWarp().getSize().getHeight() / 4.0);
        path.cubicToPoints(new Point2D2(x2, controlY), new Point2D2(x3, getTextWarp().getSize().getHeight() / 4.0),
                new Point2D2(getTextWarp().getSize().getWidth() / 2.0, getTextWarp().getSize().getHeight()));
        path.cubicToPoints(new Point2D2(x0, getTextWarp().getSize().getHeight() / 4.0), new Point2D2(x1, controlY),
                new Point2D2(getTextWarp().getSize().getWidth() / 2.0, getTextWarp().getSize().getHeight() / 4.0));

        path.close();

        // The text bounds use a sixth and five sixths of the width, and a quarter and two thirds
        // of the height.
        path.setTextBounds(new ShapeBounds(leftX, getTextWarp().getSize().getHeight() / 4.0, rightX, boxH));

        return path;
    }

    @Override
    protected void setDefaultAdjustments(GeometryAdjustments.AdjustmentValues values) { }
}
