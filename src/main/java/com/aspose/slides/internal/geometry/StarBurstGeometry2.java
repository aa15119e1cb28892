/*
 * Builds three stacked sheets on a 21600 by 21600 segment: a front sheet with a curved lower edge
 * and two more sheets shifted to larger x and smaller y. It then retraces the front sheet and the
 * other sheets' exposed edges, and finally draws one outline around all three. Text bounds reuse
 * the front sheet's coordinates through scaleProduct with the same 21600 base. configure ignores
 * adjustment values.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.geometry.ShapeAdjustments.AdjustmentValues;

public class StarBurstGeometry2 extends PresetGeometryBase {

    public StarBurstGeometry2(ShapeContext context) {
        super(context);
    }

    @Override
    protected void configure(AdjustmentValues values) {
    }

    @Override
    public GeometryPath buildGeometry() {
        // r1, hR and r3 pair the size with 3675, 20782 and 18595 over 21600, which are the front
        // sheet's top, curve start height and right edge in the path below.
        double r1 = scaleProduct(getContext().getSize().getY(), 3675, 21600);
        double hR = scaleProduct(getContext().getSize().getY(), 20782, 21600);
        scaleProduct(getContext().getSize().getX(), 9298, 21600);
        scaleProduct(getContext().getSize().getX(), 12286, 21600);
        double r3 = scaleProduct(getContext().getSize().getX(), 18595, 21600);

        GeometryPath gp = new GeometryPath(getContext());
        // All points in this path use the 0 to 21600 range given to addSegment, independent of the
        // shape size.
        gp.addSegment(21600, 21600, 0, false, false);
        // The front sheet runs from (0, 20782) along a cubic to (18595, 18022), up its edge at x =
        // 18595 to y = 3675 and back to x = 0.
        gp.moveTo(0, 20782);
        gp.cubicToPoints(new Point2D(9298, 23542), new Point2D(9298, 18022),
                new Point2D(18595, 18022));
        gp.lineTo(18595, 3675);
        gp.lineTo(0, 3675);
        gp.close();

        // The second sheet spans x 1532 to 20000 and y 1815 to 16252, ending with a short cubic to
        // (18595, 16352) before returning along x = 18595.
        gp.moveTo(1532, 3675);
        gp.lineTo(1532, 1815);
        gp.lineTo(20000, 1815);
        gp.lineTo(20000, 16252);
        gp.cubicToPoints(new Point2D(19298, 16252), new Point2D(18595, 16352),
                new Point2D(18595, 16352));
        gp.lineTo(18595, 3675);
        gp.close();

        // The third sheet spans x 2972 to 21600 and y 0 to 14392, with its cubic ending at (20000,
        // 14467).
        gp.moveTo(2972, 1815);
        gp.lineTo(2972, 0);
        gp.lineTo(21600, 0);
        gp.lineTo(21600, 14392);
        gp.cubicToPoints(new Point2D(20800, 14392), new Point2D(20000, 14467),
                new Point2D(20000, 14467));
        gp.lineTo(20000, 1815);
        gp.close();

        // This segment traces the front sheet in the opposite direction, starting at (0, 3675).
        gp.addSegment(21600, 21600, 5, false, true);
        gp.moveTo(0, 3675);
        gp.lineTo(18595, 3675);
        gp.lineTo(18595, 18022);
        gp.cubicToPoints(new Point2D(9298, 18022), new Point2D(9298, 23542),
                new Point2D(0, 20782));
        gp.close();

        // The other two sheets are retraced without close, omitting the edges they share with the
        // sheet before them.
        gp.moveTo(1532, 3675);
        gp.lineTo(1532, 1815);
        gp.lineTo(20000, 1815);
        gp.lineTo(20000, 16252);
        gp.cubicToPoints(new Point2D(19298, 16252), new Point2D(18595, 16352),
                new Point2D(18595, 16352));

        gp.moveTo(2972, 1815);
        gp.lineTo(2972, 0);
        gp.lineTo(21600, 0);
        gp.lineTo(21600, 14392);
        gp.cubicToPoints(new Point2D(20800, 14392), new Point2D(20000, 14467),
                new Point2D(20000, 14467));
        // The last segment follows the combined outer boundary: the front curve, both sheet curves
        // reversed, the corner (21600, 0) and the steps back to (0, 3675).
        gp.addSegment(21600, 21600, 5, false, false);
        gp.moveTo(0, 20782);
        gp.cubicToPoints(new Point2D(9298, 23542), new Point2D(9298, 18022),
                new Point2D(18595, 18022));
        gp.lineTo(18595, 16352);
        gp.cubicToPoints(new Point2D(18595, 16352), new Point2D(19298, 16252),
                new Point2D(20000, 16252));
        gp.lineTo(20000, 14467);
        gp.cubicToPoints(new Point2D(20000, 14467), new Point2D(20800, 14392),
                new Point2D(21600, 14392));
        gp.lineTo(21600, 0);
        gp.lineTo(2972, 0);
        gp.lineTo(2972, 1815);
        gp.lineTo(1532, 1815);
        gp.lineTo(1532, 3675);
        gp.lineTo(0, 3675);
        gp.close();
        // Bounds run from x 0 to r3 and from y r1 to hR, the front sheet's area above the start of
        // its curved edge.
        gp.setTextBounds(new ShapeBounds(
                0,
                r1,
                r3,
                hR
        ));

        return gp;
    }
}
