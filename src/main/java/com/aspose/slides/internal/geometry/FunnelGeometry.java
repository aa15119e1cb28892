/*
 * Builds a closed seven-sided outline with its apex at the top centre, scaled horizontally by hf
 * and vertically by vf, both in 100000ths. The half-width and half-height are scaled first. Fixed
 * ratios then place the side points symmetrically about the vertical centre line, and the text box
 * spans the two upper side points.
 */
package com.aspose.slides.internal.geometry;

public class FunnelGeometry extends PresetGeometry {
    public FunnelGeometry(TextWarpFormat textWarp) {
        super(textWarp);
    }

    @Override
    public GeometryPath buildGeometry()
    {
        // With the default hf of 102572 and a width of 200, x2 is 102.572, outerX about 100.0, x1
        // about 80.2 and x3 about 44.5. That puts left and right close to the frame edges.
        double x2  = mulDiv(getTextWarp().getSize().getWidth() / 2.0, getAdjustments().getValue("hf"), 100000.0);
        double halfHeight = mulDiv(getTextWarp().getSize().getHeight() / 2.0, getAdjustments().getValue("vf"), 100000.0);
        // centerY uses the same formula as halfHeight, so the two are always equal; with a height
        // of 100 and vf at 105210, both are 52.605.
        double centerY = mulDiv(getTextWarp().getSize().getHeight() / 2.0, getAdjustments().getValue("vf"), 100000.0);
        double outerX = mulDiv(x2, 97493.0, 100000.0);
        double x1  = mulDiv(x2, 78183.0, 100000.0);
        double x3  = mulDiv(x2, 43388.0, 100000.0);
        double dy1 = mulDiv(halfHeight, 62349.0, 100000.0);
        double dy2 = mulDiv(halfHeight, 22252.0, 100000.0);
        double dy3 = mulDiv(halfHeight, 90097.0, 100000.0);

        double left = addSub(getTextWarp().getSize().getWidth() / 2.0, 0.0, outerX);
        double upperLeft  = addSub(getTextWarp().getSize().getWidth() / 2.0, 0.0, x1);
        double lowerLeft  = addSub(getTextWarp().getSize().getWidth() / 2.0, 0.0, x3);
        double lowerRight = addSub(getTextWarp().getSize().getWidth() / 2.0, x3, 0.0);
        double upperRight = addSub(getTextWarp().getSize().getWidth() / 2.0, x1, 0.0);
        double right = addSub(getTextWarp().getSize().getWidth() / 2.0, outerX, 0.0);
        // topY is centerY minus 62.349% of halfHeight, and bottomY mirrors it up from the bottom
        // edge. With the numbers above, topY is about 19.8, midY about 64.3, y2 (the base of the
        // outline) about 100.0, and bottomY about 80.2.
        double topY = addSub(centerY, 0.0, dy1);
        double midY = addSub(centerY, dy2, 0.0);
        double y2  = addSub(centerY, dy3, 0.0);
        double bottomY = addSub(getTextWarp().getSize().getHeight(), 0.0, topY);

        var path = new GeometryPath(getTextWarp());
        path.addSegment(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight(), 0, false, true);
        path.moveTo(left, midY);
        path.lineTo(upperLeft, topY);
        path.lineTo(getTextWarp().getSize().getWidth() / 2.0, 0.0);
        path.lineTo(upperRight, topY);
        path.lineTo(right, midY);
        path.lineTo(lowerRight, y2);
        path.lineTo(lowerLeft, y2);

        path.close();

        path.setTextBounds(new ShapeBounds(upperLeft, topY, upperRight, bottomY));

        return path;
    }

    @Override
    protected void setDefaultAdjustments(GeometryAdjustments.AdjustmentValues values) {
        values.setValue("hf", 102572.0);
        values.setValue("vf", 105210.0);
    }
}
