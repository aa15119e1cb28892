/*
 * Builds a single closed outline made of two curve calls joined by straight lines through an arrow
 * point, plus a centred text rectangle. buildGeometry clamps five adjustment keys and derives
 * several pairs of sizes from the text-warp width and height. These sizes feed the centerX/centerY
 * calls that place the start, end and arrow points. Two line-circle intersection blocks find where
 * the arrow edges meet the outer and inner curves. headOffset then decides whether the corners use
 * those intersection points or the head points computed earlier.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class GearShapeGeometry extends PresetGeometry {
    public GearShapeGeometry(TextWarpFormat textWarp) {
        super(textWarp);
    }

    @Override
    public GeometryPath buildGeometry() {
        // adj5 is clamped first because the limit for the "adj1" key is derived from it on the
        // next line.
        double adj5 = clamp(0.0, getAdjustments().getValue("adj5"), 25000.0);
        double adj = scale(adj5, 2, 1);
        // The local adj2 holds the clamped value read under the key "adj1"; the key "adj2" itself
        // is read only inside the arrowAngle expression.
        double adj2 = clamp(0.0, getAdjustments().getValue("adj1"), adj);
        // adj3 has a lower bound of 1.0 while adj4 may reach 0.0; both share the same upper bound.
        double adj3 = clamp(1.0, getAdjustments().getValue("adj3"), 2.1599999E07);
        double adj4 = clamp(0.0, getAdjustments().getValue("adj4"), 2.1599999E07);

        // a5 comes from the "adj1" value and a7 from adj5, each scaled by MathHelper.min of height
        // and width; they set the spacing between the size pairs below.
        double a5 = scale(MathHelper.min(getTextWarp().getSize().getHeight(), getTextWarp().getSize().getWidth()), adj2, 100000.0);
        double a7 = scale(MathHelper.min(getTextWarp().getSize().getHeight(), getTextWarp().getSize().getWidth()), adj5, 100000.0);
        double v1 = scale(a5, 1, 2);
        double x6 = lerp(getTextWarp().getSize().getWidth() / 2.0, v1, a7);
        double y6 = lerp(getTextWarp().getSize().getHeight() / 2.0, v1, a7);
        // h1/w1 are derived from x6/y6 and a5, and h4/w4 from h1/w1 and v1; these pairs are passed
        // to the curve calls and to the centerX/centerY placements.
        double h1 = lerp(x6, 0, a5);
        double w1 = lerp(y6, 0, a5);
        double h4 = lerp(h1, v1, 0);
        double w4 = lerp(w1, v1, 0);
        double h2 = minimum(h4, adj3);
        double w2 = maximum(w4, adj3);
        // Points are placed with the same pattern each time: minimum and maximum of a size with an
        // angle value, centerX/centerY on the result, then a lerp against half the width or
        // height.
        double x1 = centerX(h4, w2, h2);
        double y1 = centerY(w4, w2, h2);
        double x5 = lerp(getTextWarp().getSize().getWidth() / 2.0, x1, 0);
        double y5 = lerp(getTextWarp().getSize().getHeight() / 2.0, y1, 0);
        // x8 is the radius used by the second intersection block, and its square also enters
        // intersectAngle.
        double x8 = MathHelper.min(h1, w1);
        double x1Squared = scale(x1, x1, 1.0);
        double y1Squared = scale(y1, y1, 1.0);
        double x8Squared = scale(x8, x8, 1.0);
        double radiusDelta = lerp(x1Squared, 0.0, x8Squared);
        // intersectAngle combines the squares of x1, y1 and x8 through sqrt, sumDivide and
        // arcTangent; it then feeds rawSweep and arrowAngle.
        double intersectAngle = arcTangent(1.0,
                sumDivide(1.0,
                MathHelper.sqrt(lerp(1.0, 0.0,
                scale(scale(radiusDelta, lerp(y1Squared, 0.0, x8Squared), x1Squared), 1.0, y1Squared))),
                scale(scale(radiusDelta, 1.0, x1), 1.0, y1)));
        // Each angle here and below is passed through ifPositive, which chooses between the raw
        // value and the value combined with 2.16E07.
        double rawSweep = lerp(ifPositive(intersectAngle, intersectAngle, lerp(intersectAngle, 2.16E07, 0.0)), 0.0, adj3);
        double sweep = ifPositive(rawSweep, rawSweep, lerp(rawSweep, 2.16E07, 0.0));
        // arrowAngle reads the key "adj2" directly through MathHelper.abs and clamps it against
        // the sweep-derived bound instead of using a clamp at the top.
        double arrowAngle = lerp(adj3,
                clamp(scale(MathHelper.abs(ifPositive(lerp(sweep, 0.0, 1.08E07),
                lerp(sweep, 0.0, 2.16E07), sweep)), -1.0, 1.0),
                scale(MathHelper.abs(getAdjustments().getValue("adj2")), -1.0, 1.0), 0.0), 0.0);
        double arrowMinimum = minimum(h4, arrowAngle);
        double arrowMaximum = maximum(w4, arrowAngle);
        double arrowX = centerX(h4, arrowMaximum, arrowMinimum);
        double arrowY = centerY(w4, arrowMaximum, arrowMinimum);
        double arrowPointX = lerp(getTextWarp().getSize().getWidth() / 2.0, arrowX, 0.0);
        double arrowPointY = lerp(getTextWarp().getSize().getHeight() / 2.0, arrowY, 0.0);
        // The outer start point uses x6/y6 with adj4, and the inner start point uses h1/w1 with
        // adj4; the path starts with the line between these two points.
        double outerMinimum = minimum(x6, adj4);
        double outerMaximum = maximum(y6, adj4);
        double outerX = centerX(x6, outerMaximum, outerMinimum);
        double outerY = centerY(y6, outerMaximum, outerMinimum);
        double outerStartX = lerp(getTextWarp().getSize().getWidth() / 2.0, outerX, 0.0);
        double outerStartY = lerp(getTextWarp().getSize().getHeight() / 2.0, outerY, 0.0);
        double innerMinimum = minimum(h1, adj4);
        double innerMaximum = maximum(w1, adj4);
        double innerX = centerX(h1, innerMaximum, innerMinimum);
        double innerY = centerY(w1, innerMaximum, innerMinimum);
        double innerStartX = lerp(getTextWarp().getSize().getWidth() / 2.0, innerX, 0.0);
        double innerStartY = lerp(getTextWarp().getSize().getHeight() / 2.0, innerY, 0.0);
        double headMaximum = maximum(a7, arrowAngle);
        double headMinimum = minimum(a7, arrowAngle);
        double headOuterX = lerp(x5, headMaximum, 0.0);
        double headOuterY = lerp(y5, headMinimum, 0.0);
        // tailMaximum and tailMinimum are computed from the same arguments as headMaximum and
        // headMinimum.
        double tailMaximum = maximum(a7, arrowAngle);
        double tailMinimum = minimum(a7, arrowAngle);
        double headInnerX = lerp(x5, 0.0, tailMaximum);
        double headInnerY = lerp(y5, 0.0, tailMinimum);
        // Offsets from half the width and height put the head points relative to the centre, which
        // the intersection blocks below need.
        double innerOffsetX = lerp(headInnerX, 0.0, getTextWarp().getSize().getWidth() / 2.0);
        double innerOffsetY = lerp(headInnerY, 0.0, getTextWarp().getSize().getHeight() / 2.0);
        double outerOffsetX = lerp(headOuterX, 0.0, getTextWarp().getSize().getWidth() / 2.0);
        double outerOffsetY = lerp(headOuterY, 0.0, getTextWarp().getSize().getHeight() / 2.0);

        // Intersection of the arrowhead edge with the circle of radius min(x6, y6)
        double outerRadius = MathHelper.min(x6, y6);
        // The offsets are rescaled by outerRadius over x6 and y6 so both axes share one radius;
        // outerEdgeX/outerEdgeY rescale the chosen hit back by the inverse ratio.
        double scaledInnerX = scale(innerOffsetX, outerRadius, x6);
        double scaledInnerY = scale(innerOffsetY, outerRadius, y6);
        double scaledOuterX = scale(outerOffsetX, outerRadius, x6);
        double scaledOuterY = scale(outerOffsetY, outerRadius, y6);
        double deltaX = lerp(scaledOuterX, 0.0, scaledInnerX);
        double deltaY = lerp(scaledOuterY, 0.0, scaledInnerY);
        double distance = modulus(deltaX, deltaY, 0.0);
        double crossProduct = lerp(scale(scaledInnerX, scaledOuterY, 1.0), 0.0, scale(scaledOuterX, scaledInnerY, 1.0));
        double outerRadiusSquared = scale(outerRadius, outerRadius, 1.0);
        double distanceSquared = scale(distance, distance, 1.0);
        // MathHelper.max with 0.0 keeps the value passed to MathHelper.sqrt from going below zero
        // when the edge line does not reach the circle, giving a root of zero.
        double discriminantRoot = MathHelper.sqrt(MathHelper.max(lerp(scale(outerRadiusSquared,
                distanceSquared, 1.0), 0.0, scale(crossProduct, crossProduct, 1.0)), 0.0));
        // directionSign is computed once from deltaY and reused in the second block, not
        // recomputed from deltaY2.
        double directionSign = ifPositive(scale(deltaY, -1.0, 1.0), -1.0, 1.0);
        double signedRootX = scale(scale(directionSign, deltaX, 1.0), discriminantRoot, 1.0);
        double crossDeltaY = scale(crossProduct, deltaY, 1.0);
        // Two candidate hits are formed, one with the signed root added through sumDivide and one
        // with it subtracted.
        double firstX = sumDivide(crossDeltaY, signedRootX, distanceSquared);
        double secondX = scale(lerp(crossDeltaY, 0.0, signedRootX), 1.0, distanceSquared);
        double absRootY = scale(MathHelper.abs(deltaY), discriminantRoot, 1.0);
        double crossDeltaX = scale(crossProduct, deltaX, -1.0);
        double firstY = sumDivide(crossDeltaX, absRootY, distanceSquared);
        double secondY = scale(lerp(crossDeltaX, 0.0, absRootY), 1.0, distanceSquared);
        double firstDeltaX = lerp(scaledOuterX, 0.0, firstX);
        double secondDeltaX = lerp(scaledOuterX, 0.0, secondX);
        double firstDeltaY = lerp(scaledOuterY, 0.0, firstY);
        double secondDeltaY = lerp(scaledOuterY, 0.0, secondY);
        double firstDistance = modulus(firstDeltaX, firstDeltaY, 0.0);
        double distanceDifference = lerp(modulus(secondDeltaX, secondDeltaY, 0.0), 0.0, firstDistance);
        // The sign of distanceDifference picks between the two candidates; here the distances are
        // measured from the scaled outer head point.
        double outerHitX = ifPositive(distanceDifference, firstX, secondX);
        double outerHitY = ifPositive(distanceDifference, firstY, secondY);
        double outerEdgeX = scale(outerHitX, x6, outerRadius);
        double outerEdgeY = scale(outerHitY, y6, outerRadius);
        double outerEndX = lerp(getTextWarp().getSize().getWidth() / 2.0, outerEdgeX, 0.0);
        double outerEndY = lerp(getTextWarp().getSize().getHeight() / 2.0, outerEdgeY, 0.0);

        // Intersection of the arrowhead edge with the circle of radius x8
        double scaledInnerX2 = scale(innerOffsetX, x8, h1);
        double scaledInnerY2 = scale(innerOffsetY, x8, w1);
        double scaledOuterX2 = scale(outerOffsetX, x8, h1);
        double scaledOuterY2 = scale(outerOffsetY, x8, w1);
        double deltaX2 = lerp(scaledOuterX2, 0.0, scaledInnerX2);
        double deltaY2 = lerp(scaledOuterY2, 0.0, scaledInnerY2);
        double distance2 = modulus(deltaX2, deltaY2, 0.0);
        double crossProduct2 = lerp(scale(scaledInnerX2, scaledOuterY2, 1.0), 0.0, scale(scaledOuterX2, scaledInnerY2, 1.0));
        double innerRadiusSquared = scale(x8, x8, 1.0);
        double distanceSquared2 = scale(distance2, distance2, 1.0);
        double discriminantRoot2 = MathHelper.sqrt(MathHelper.max(lerp(scale(innerRadiusSquared,
                distanceSquared2, 1.0), 0.0, scale(crossProduct2, crossProduct2, 1.0)), 0.0));
        double signedRootX2 = scale(scale(directionSign, deltaX2, 1.0), discriminantRoot2, 1.0);
        double crossDeltaY2 = scale(crossProduct2, deltaY2, 1.0);
        double firstX2 = sumDivide(crossDeltaY2, signedRootX2, distanceSquared2);
        double secondX2 = scale(lerp(crossDeltaY2, 0.0, signedRootX2), 1.0, distanceSquared2);
        double absRootY2 = scale(MathHelper.abs(deltaY2), discriminantRoot2, 1.0);
        double crossDeltaX2 = scale(crossProduct2, deltaX2, -1.0);
        double firstY2 = sumDivide(crossDeltaX2, absRootY2, distanceSquared2);
        double secondY2 = scale(lerp(crossDeltaX2, 0.0, absRootY2), 1.0, distanceSquared2);
        double firstDeltaX2 = lerp(scaledInnerX2, 0.0, firstX2);
        double secondDeltaX2 = lerp(scaledInnerX2, 0.0, secondX2);
        double firstDeltaY2 = lerp(scaledInnerY2, 0.0, firstY2);
        double secondDeltaY2 = lerp(scaledInnerY2, 0.0, secondY2);
        double firstDistance2 = modulus(firstDeltaX2, firstDeltaY2, 0.0);
        double distanceDifference2 = lerp(modulus(secondDeltaX2, secondDeltaY2, 0.0), 0.0, firstDistance2);
        double innerHitX = ifPositive(distanceDifference2, firstX2, secondX2);
        double innerHitY = ifPositive(distanceDifference2, firstY2, secondY2);
        double innerEdgeX = scale(innerHitX, h1, x8);
        double innerEdgeY = scale(innerHitY, w1, x8);
        double innerEndX = lerp(getTextWarp().getSize().getWidth() / 2.0, innerEdgeX, 0.0);
        double innerEndY = lerp(getTextWarp().getSize().getHeight() / 2.0, innerEdgeY, 0.0);

        // The inner curve's start angle and sweep come from the hit point's angle and adj4,
        // wrapped with 2.16E07 through ifPositive.
        double innerAngle = arcTangent(innerEdgeX, innerEdgeY);
        double innerEndAngle = ifPositive(innerAngle, innerAngle, lerp(innerAngle, 2.16E07, 0.0));
        double innerSweepRaw = lerp(adj4, 0.0, innerEndAngle);
        double innerSweep = ifPositive(innerSweepRaw, innerSweepRaw, lerp(innerSweepRaw, 2.16E07, 0.0));
        double innerStartAngle = lerp(innerEndAngle, innerSweep, 0.0);
        double innerArcSweep = lerp(0.0, 0.0, innerSweep);
        // headOffset compares half the distance between the outer and inner end points with a7.
        // Its sign picks the corners: if positive, the intersection ends are used; otherwise
        // headOuter and headInner are used.
        double headOffset = lerp(scale(modulus(lerp(outerEndX, 0.0, innerEndX), lerp(outerEndY, 0.0, innerEndY), 0.0),
                1.0, 2.0), 0.0, a7);
        double outerCornerX = ifPositive(headOffset, outerEndX, headOuterX);
        double outerCornerY = ifPositive(headOffset, outerEndY, headOuterY);
        double innerCornerX = ifPositive(headOffset, innerEndX, headInnerX);
        double innerCornerY = ifPositive(headOffset, innerEndY, headInnerY);
        // The outer curve's angles are built the same way, but the ifPositive branches are
        // swapped, so the sweep wraps in the opposite direction to the inner one.
        double outerAngle = arcTangent(outerEdgeX, outerEdgeY);
        double outerSweepRaw = lerp(ifPositive(outerAngle, outerAngle, lerp(outerAngle, 2.16E07, 0.0)), 0.0, adj4);
        double outerSweep = ifPositive(outerSweepRaw, lerp(outerSweepRaw, 0.0, 2.16E07), outerSweepRaw);
        double outerStartAngle = lerp(adj4, outerSweep, 0.0);
        double outerArcSweep = lerp(0.0, 0.0, outerSweep);
        double midMinimum = minimum(h4, adj4);
        double midMaximum = maximum(w4, adj4);
        double midX = centerX(h4, midMaximum, midMinimum);
        double midY = centerY(w4, midMaximum, midMinimum);
        lerp(getTextWarp().getSize().getWidth() / 2.0, midX, 0.0);
        lerp(getTextWarp().getSize().getHeight() / 2.0, midY, 0.0);
        lerp(adj4, 5.4E06, 0.0);
        lerp(arrowAngle, 0.0, 5.4E06);
        lerp(arrowAngle, 1.08E07, 0.0);
        // The text rectangle is centred on half the width and height, with half-extents
        // textOffsetX and textOffsetY.
        double textOffsetX = maximum(x6, 2.7E06);
        double textOffsetY = minimum(y6, 2.7E06);
        double textLeft = lerp(getTextWarp().getSize().getWidth() / 2.0, 0.0, textOffsetX);
        double textRight = lerp(getTextWarp().getSize().getWidth() / 2.0, textOffsetX, 0.0);
        double textTop = lerp(getTextWarp().getSize().getHeight() / 2.0, 0.0, textOffsetY);
        double textBottom = lerp(getTextWarp().getSize().getHeight() / 2.0, textOffsetY, 0.0);

        GeometryPath geometryPath = new GeometryPath(getTextWarp());
        // One segment draws the whole outline in order: outer start, inner start, inner curve, the
        // inner corner, arrow point and outer corner, the outer end, and the outer curve back to
        // the start, then close.
        geometryPath.addSegment(getTextWarp().getSize().getWidth(), getTextWarp().getSize().getHeight(), 0, false, true);
        geometryPath.moveTo(outerStartX, outerStartY);
        geometryPath.lineTo(innerStartX, innerStartY);
        // Both curve calls pass the height-side value first: w1 then h1 here, and y6 then x6
        // below.
        geometryPath.cubicTo(w1, h1, innerStartAngle, innerArcSweep);
        geometryPath.lineTo(innerCornerX, innerCornerY);
        geometryPath.lineTo(arrowPointX, arrowPointY);
        geometryPath.lineTo(outerCornerX, outerCornerY);
        geometryPath.lineTo(outerEndX, outerEndY);
        geometryPath.cubicTo(y6, x6, outerStartAngle, outerArcSweep);
        geometryPath.close();
        geometryPath.setTextBounds(new ShapeBounds(textLeft, textTop, textRight, textBottom));
        return geometryPath;
    }

    @Override
    protected void applyDefaultAdjustments(GeometryDefaults.AdjustmentValues adjustments) {
        adjustments.setValue("adj1", 12500);
        // adj2 and adj3 default to the same magnitude with opposite signs; adj2 is read through
        // MathHelper.abs, so only its magnitude matters.
        adjustments.setValue("adj2", -1142319);
        adjustments.setValue("adj3", 1142319);
        adjustments.setValue("adj4", 10800000);
        adjustments.setValue("adj5", 12500);
    }
}
