/*
 * Draws a full-size frame rectangle with a square icon centred in it. The icon is one polygon of
 * nineteen vertices placed on a 21600-unit grid scaled to three quarters of the smaller extent.
 * The same geometry is emitted as four segments in order: code 0 holds the frame and the icon,
 * code 1 repeats the icon alone, and two code 5 segments retrace the icon in reverse vertex order
 * and then the frame. Every coordinate is recomputed from the context size on each call, no
 * adjustment values are defined, and text may use the whole shape.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class LargeStarShape extends PresetGeometry {
    public LargeStarShape(ShapeContext context) {
        super(context);
    }

    @Override
    public GeometryPath buildGeometry() {
        // halfIcon is three eighths of the smaller extent, so the icon is a square of side
        // iconSize, three quarters of it, centred on the shape's midpoint. On an 800 by 400 shape,
        // min is 400, halfIcon 150, iconTop 50, iconLeft 250 and iconRight 550.
        double halfIcon = multiplyDivide(MathHelper.min(getContext().getSize().getSize(), getContext().getSize().getTopLeft()),
                3.0, 8.0);
        double iconTop = addSubtract(getContext().getSize().getSize() / 2.0, 0.0, halfIcon);
        addSubtract(getContext().getSize().getSize() / 2.0, halfIcon, 0.0);
        double iconLeft = addSubtract(getContext().getSize().getTopLeft() / 2.0, 0.0, halfIcon);
        double iconRight = addSubtract(getContext().getSize().getTopLeft() / 2.0, halfIcon, 0.0);
        double iconSize = multiplyDivide(MathHelper.min(getContext().getSize().getSize(), getContext().getSize().getTopLeft()),
                3.0, 4.0);
        // Icon outline offsets, given in a 21600 unit grid scaled to the icon size.
        double xOffset1 = multiplyDivide(iconSize, 1455.0, 21600.0);
        double xOffset2 = multiplyDivide(iconSize, 1905.0, 21600.0);
        double xOffset3 = multiplyDivide(iconSize, 2325.0, 21600.0);
        double xOffset4 = multiplyDivide(iconSize, 16155.0, 21600.0);
        double xOffset5 = multiplyDivide(iconSize, 17010.0, 21600.0);
        double xOffset6 = multiplyDivide(iconSize, 19335.0, 21600.0);
        double xOffset7 = multiplyDivide(iconSize, 19725.0, 21600.0);
        double xOffset8 = multiplyDivide(iconSize, 20595.0, 21600.0);
        double yOffset1 = multiplyDivide(iconSize, 5280.0, 21600.0);
        double yOffset2 = multiplyDivide(iconSize, 5730.0, 21600.0);
        double yOffset3 = multiplyDivide(iconSize, 6630.0, 21600.0);
        double yOffset4 = multiplyDivide(iconSize, 7492.0, 21600.0);
        double yOffset5 = multiplyDivide(iconSize, 9067.0, 21600.0);
        double yOffset6 = multiplyDivide(iconSize, 9555.0, 21600.0);
        double yOffset7 = multiplyDivide(iconSize, 13342.0, 21600.0);
        double yOffset8 = multiplyDivide(iconSize, 14580.0, 21600.0);
        double yOffset9 = multiplyDivide(iconSize, 15592.0, 21600.0);
        // Each x and y is the icon's left or top edge plus its scaled offset. With iconSize 300
        // and iconLeft 250, x1 is 250 + 300·1455/21600 ≈ 270.2.
        double x1 = addSubtract(iconLeft, xOffset1, 0.0);
        double x2 = addSubtract(iconLeft, xOffset2, 0.0);
        double x3 = addSubtract(iconLeft, xOffset3, 0.0);
        double x4 = addSubtract(iconLeft, xOffset4, 0.0);
        double x5 = addSubtract(iconLeft, xOffset5, 0.0);
        double x6 = addSubtract(iconLeft, xOffset6, 0.0);
        double x7 = addSubtract(iconLeft, xOffset7, 0.0);
        double x8 = addSubtract(iconLeft, xOffset8, 0.0);
        // The y offsets stop at 15592 of 21600, so the lowest vertex y9 sits above the icon
        // square's bottom edge. The rightmost vertices use iconRight directly rather than a scaled
        // offset.
        double y1 = addSubtract(iconTop, yOffset1, 0.0);
        double y2 = addSubtract(iconTop, yOffset2, 0.0);
        double y3 = addSubtract(iconTop, yOffset3, 0.0);
        double y4 = addSubtract(iconTop, yOffset4, 0.0);
        double y5 = addSubtract(iconTop, yOffset5, 0.0);
        double y6 = addSubtract(iconTop, yOffset6, 0.0);
        double y7 = addSubtract(iconTop, yOffset7, 0.0);
        double y8 = addSubtract(iconTop, yOffset8, 0.0);
        double y9 = addSubtract(iconTop, yOffset9, 0.0);
        addSubtract(iconTop, x1, 0.0);
        GeometryPath path = new GeometryPath(getContext());
        // Segment code 0 collects two closed subpaths: the frame rectangle, starting at the
        // origin, followed by the icon polygon.
        path.addSegment(getContext().getSize().getTopLeft(), getContext().getSize().getSize(), 0, false, false);
        path.moveTo(0.0, 0.0);
        path.lineTo(getContext().getSize().getTopLeft(), 0.0);
        path.lineTo(getContext().getSize().getTopLeft(), getContext().getSize().getSize());
        path.lineTo(0.0, getContext().getSize().getSize());
        path.close();
        path.moveTo(iconLeft, y1);
        path.lineTo(iconLeft, y6);
        path.lineTo(x1, y6);
        path.lineTo(x2, y5);
        path.lineTo(x3, y5);
        path.lineTo(x3, y9);
        path.lineTo(x5, y9);
        path.lineTo(x5, y7);
        path.lineTo(x6, y7);
        path.lineTo(x8, y8);
        path.lineTo(iconRight, y8);
        path.lineTo(iconRight, y3);
        path.lineTo(x8, y3);
        path.lineTo(x7, y4);
        path.lineTo(x5, y4);
        path.lineTo(x5, y3);
        path.lineTo(x4, y2);
        path.lineTo(x2, y2);
        path.lineTo(x1, y1);
        path.close();
        // Code 1 repeats the icon polygon with the same vertex order, without the frame.
        path.addSegment(getContext().getSize().getTopLeft(), getContext().getSize().getSize(), 1, false, false);
        path.moveTo(iconLeft, y1);
        path.lineTo(iconLeft, y6);
        path.lineTo(x1, y6);
        path.lineTo(x2, y5);
        path.lineTo(x3, y5);
        path.lineTo(x3, y9);
        path.lineTo(x5, y9);
        path.lineTo(x5, y7);
        path.lineTo(x6, y7);
        path.lineTo(x8, y8);
        path.lineTo(iconRight, y8);
        path.lineTo(iconRight, y3);
        path.lineTo(x8, y3);
        path.lineTo(x7, y4);
        path.lineTo(x5, y4);
        path.lineTo(x5, y3);
        path.lineTo(x4, y2);
        path.lineTo(x2, y2);
        path.lineTo(x1, y1);
        path.close();
        // This code 5 segment walks the same nineteen icon vertices in reverse order. It starts at
        // (iconLeft, y1) and heads right along the top edge first.
        path.addSegment(getContext().getSize().getTopLeft(), getContext().getSize().getSize(), 5, false, true);
        path.moveTo(iconLeft, y1);
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x4, y2);
        path.lineTo(x5, y3);
        path.lineTo(x5, y4);
        path.lineTo(x7, y4);
        path.lineTo(x8, y3);
        path.lineTo(iconRight, y3);
        path.lineTo(iconRight, y8);
        path.lineTo(x8, y8);
        path.lineTo(x6, y7);
        path.lineTo(x5, y7);
        path.lineTo(x5, y9);
        path.lineTo(x3, y9);
        path.lineTo(x3, y5);
        path.lineTo(x2, y5);
        path.lineTo(x1, y6);
        path.lineTo(iconLeft, y6);
        path.close();
        // The second code 5 segment retraces the frame rectangle in the same direction as in
        // segment 0.
        path.addSegment(getContext().getSize().getTopLeft(), getContext().getSize().getSize(), 5, false, true);
        path.moveTo(0.0, 0.0);
        path.lineTo(getContext().getSize().getTopLeft(), 0.0);
        path.lineTo(getContext().getSize().getTopLeft(), getContext().getSize().getSize());
        path.lineTo(0.0, getContext().getSize().getSize());
        path.close();
        // Text bounds cover the full extents rather than just the icon square.
        path.setTextBounds(new ShapeBounds(0.0, 0.0, getContext().getSize().getTopLeft(), getContext().getSize().getSize()));
        return path;
    }

    @Override
    protected void setDefaultAdjustments(AdjustmentHost.AdjustmentList adjustments) {
    }
}
