/*
 * Draws a frame rectangle and a centred square icon made of a vertical bar at the icon's left and
 * a triangle whose apex points left toward it. These repeat over four segments: code 0 with frame
 * and icon, code 1 with the icon alone, then two code 5 segments for the icon outline and the
 * frame. Sizes derive only from the smaller extent, no adjustments exist, and text may use the
 * whole shape.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class StarBurstShape extends PresetGeometry {
    public StarBurstShape(ShapeContext context) {
        super(context);
    }

    @Override
    public GeometryPath buildGeometry() {
        double halfIcon = multiplyDivide(MathHelper.min(getContext().getSize().getSize(), getContext().getSize().getTopLeft()),
                3.0, 8.0);
        double iconTop = addSubtract(getContext().getSize().getSize() / 2.0, 0.0, halfIcon);
        double iconBottom = addSubtract(getContext().getSize().getSize() / 2.0, halfIcon, 0.0);
        double iconLeft = addSubtract(getContext().getSize().getTopLeft() / 2.0, 0.0, halfIcon);
        double iconRight = addSubtract(getContext().getSize().getTopLeft() / 2.0, halfIcon, 0.0);
        double iconSize = multiplyDivide(MathHelper.min(getContext().getSize().getSize(), getContext().getSize().getTopLeft()),
                3.0, 4.0);
        // barWidth and arrowOffset are one eighth and one quarter of iconSize, leaving a gap of
        // iconSize/8 between the bar's right edge and the triangle's apex. On a 400 by 400 shape,
        // iconSize is 300, iconLeft 50, barRight 87.5, arrowTip 125, iconTop 50, iconBottom 350
        // and iconRight 350.
        double barWidth = multiplyDivide(iconSize, 1.0, 8.0);
        double arrowOffset = multiplyDivide(iconSize, 1.0, 4.0);
        double barRight = addSubtract(iconLeft, barWidth, 0.0);
        double arrowTip = addSubtract(iconLeft, arrowOffset, 0.0);
        GeometryPath path = new GeometryPath(getContext());
        path.addSegment(getContext().getSize().getTopLeft(), getContext().getSize().getSize(), 0, false, false);
        path.moveTo(0.0, 0.0);
        path.lineTo(getContext().getSize().getTopLeft(), 0.0);
        path.lineTo(getContext().getSize().getTopLeft(), getContext().getSize().getSize());
        path.lineTo(0.0, getContext().getSize().getSize());
        path.close();
        // The triangle's apex sits on the shape's vertical middle, and its base runs down the
        // icon's right edge.
        path.moveTo(arrowTip, getContext().getSize().getSize() / 2.0);
        path.lineTo(iconRight, iconTop);
        path.lineTo(iconRight, iconBottom);
        path.close();
        path.moveTo(barRight, iconTop);
        path.lineTo(iconLeft, iconTop);
        path.lineTo(iconLeft, iconBottom);
        path.lineTo(barRight, iconBottom);
        path.close();
        path.addSegment(getContext().getSize().getTopLeft(), getContext().getSize().getSize(), 1, false, false);
        path.moveTo(arrowTip, getContext().getSize().getSize() / 2.0);
        path.lineTo(iconRight, iconTop);
        path.lineTo(iconRight, iconBottom);
        path.close();
        path.moveTo(barRight, iconTop);
        path.lineTo(iconLeft, iconTop);
        path.lineTo(iconLeft, iconBottom);
        path.lineTo(barRight, iconBottom);
        path.close();
        path.addSegment(getContext().getSize().getTopLeft(), getContext().getSize().getSize(), 5, false, true);
        path.moveTo(arrowTip, getContext().getSize().getSize() / 2.0);
        path.lineTo(iconRight, iconTop);
        path.lineTo(iconRight, iconBottom);
        path.close();
        // In the outline segment the bar is traced down its right edge first, the reverse
        // direction of the order used in the two fill segments above.
        path.moveTo(barRight, iconTop);
        path.lineTo(barRight, iconBottom);
        path.lineTo(iconLeft, iconBottom);
        path.lineTo(iconLeft, iconTop);
        path.close();
        path.addSegment(getContext().getSize().getTopLeft(), getContext().getSize().getSize(), 5, false, true);
        path.moveTo(0.0, 0.0);
        path.lineTo(getContext().getSize().getTopLeft(), 0.0);
        path.lineTo(getContext().getSize().getTopLeft(), getContext().getSize().getSize());
        path.lineTo(0.0, getContext().getSize().getSize());
        path.close();
        path.setTextBounds(new ShapeBounds(0.0, 0.0, getContext().getSize().getTopLeft(), getContext().getSize().getSize()));
        return path;
    }

    @Override
    protected void setDefaultAdjustments(AdjustmentHost.AdjustmentList adjustments) {
    }
}
