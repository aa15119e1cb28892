/*
 * Builds a closed six-point outline: a horizontal band with points at the left and right
 * mid-edges. Its bevel width comes from adj and its band height from vf. A value derived from adj
 * sets how far the text box is inset from each side, in 24ths of that side.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class WedgeGeometry extends PresetGeometry {
    public WedgeGeometry(TextWarpFormat textWarp) {
        super(textWarp);
    }

    @Override
    public GeometryPath buildGeometry()
    {
        // maxAdjust is half the width expressed in 100000ths of the smaller side, so leftX stays
        // at or left of the horizontal centre. For a 200 by 100 frame it is 100000, and the
        // default adj of 25000 gives leftX 25 and rightX 175.
        double maxAdjust = mulDiv(50000.0, getTextWarp().getSize().getWidth(), MathHelper.min(getTextWarp().getSize().getHeight(), getTextWarp().getSize().getWidth()));
        double adjust = pin(0.0, getAdjustments().getValue("adj"), maxAdjust);
        // y is half the height scaled by vf, and multiplying it by the sine of 3600000/60000
        // degrees gives how far the band reaches above and below the centre. With a height of 100
        // and the default vf of 115470, y is about 57.7 and x about 50, so topY is about 0 and
        // bottomY about 100.
        double y = mulDiv(getTextWarp().getSize().getHeight() / 2.0, getAdjustments().getValue("vf"), 100000.0);
        double leftX = mulDiv(MathHelper.min(getTextWarp().getSize().getHeight(), getTextWarp().getSize().getWidth()), adjust, 100000.0);
        double rightX = addSub(getTextWarp().getSize().getWidth(), 0.0, leftX);
        double x = y * Math.sin(Math.toRadians(3600000.0 / 60000.0));
        double topY = addSub(getTextWarp().getSize().getHeight() / 2.0,0.0,x);
        double bottomY = addSub(getTextWarp().getSize().getHeight() / 2.0,x,0.0);
        // x1 is adjust offset by half of maxAdjust. choiceA, choiceB and the divOffset term
        // combine into x2, which multiplies a 24th of the width and of the height to give the text
        // insets.
        double halfNegMax = mulDiv(maxAdjust, -1.0, 2.0);
        double x1 = addSub(adjust, halfNegMax, 0.0);
        double choiceA = ratio(x1, 4.0, 2.0);
        double choiceB = ratio(x1, 3.0, 2.0);
        double x2 = addSub(choiceA, mulDiv(divOffset(adjust, ratio(x1, halfNegMax, 0.0), halfNegMax), choiceB, -1.0), 0.0);
        double insetX = mulDiv(getTextWarp().getSize().getWidth(), x2, 24.0);
        double insetY = mulDiv(getTextWarp().getSize().getHeight(), x2, 24.0);
        double textRight = addSub(getTextWarp().getSize().getWidth(),0.0,insetX);
        double y2 = addSub(getTextWarp().getSize().getHeight(), 0.0, insetY);

        var path = new GeometryPath(getTextWarp());
        path.addSegment(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight(), 0, false, true);
        path.moveTo(0.0, getTextWarp().getSize().getHeight() / 2.0);
        path.lineTo(leftX, topY);
        path.lineTo(rightX, topY);
        path.lineTo(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight() / 2.0);
        path.lineTo(rightX, bottomY);
        path.lineTo(leftX, bottomY);

        path.close();

        // The text bounds start insetX and insetY in from the left and top edges and end the same
        // distances in from the right and bottom edges.
        path.setTextBounds(new ShapeBounds(insetX, insetY, textRight, y2));

        return path;
    }

    @Override
    protected void setDefaultAdjustments(GeometryAdjustments.AdjustmentValues values) {
        values.setValue("adj", 25000.0);
        values.setValue("vf", 115470.0);
    }
}
