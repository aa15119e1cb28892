/*
 * Builds a path from the shape size: the full rectangle, then a triangle around the centre. The
 * triangle is repeated under segments opened with third arguments 1 and 5, and the rectangle is
 * repeated under 5. Every triangle vertex derives from one value r, taken from the shorter side,
 * through offsetBy around the horizontal and vertical centres. configure ignores adjustment
 * values, so the size alone decides the output.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.geometry.ShapeAdjustments.AdjustmentValues;
import com.aspose.slides.ms.System.MathHelper;

public class CubeFaceGeometry extends PresetGeometryBase {

    public CubeFaceGeometry(ShapeContext context) {
        super(context);
    }

    @Override
    protected void configure(AdjustmentValues values) {
    }

    @Override
    public GeometryPath buildGeometry() {

        // r depends on the smaller of Y and X, and the same r is used on both axes, so the
        // triangle's horizontal and vertical offsets from the centre come from one value whatever
        // the aspect ratio.
        double r = scaleProduct(
                MathHelper.min(
                        getContext().getSize().getY(), getContext().getSize().getX()),
                3, 8);

        // f and ss call offsetBy on the vertical centre with r and 0 in swapped positions, giving
        // the rows of the two vertices that share column a; t and a do the same on the horizontal
        // centre.
        double f = offsetBy(
                getContext().getSize().getY() / 2, 0, r);

        double ss = offsetBy(
                getContext().getSize().getY() / 2, r, 0);

        double t = offsetBy(
                getContext().getSize().getX() / 2, 0, r);

        double a = offsetBy(
                getContext().getSize().getX() / 2, r, 0);


        GeometryPath gp = new GeometryPath(getContext());
        // The segment is opened with the size itself, and the points below use size values
        // directly rather than a fixed grid.
        gp.addSegment(getContext().getSize().getX(), getContext().getSize().getY(),
                0, false, false);
        gp.moveTo(0, 0);
        gp.lineTo(getContext().getSize().getX(), 0);
        gp.lineTo(getContext().getSize().getX(), getContext().getSize().getY());
        gp.lineTo(0, getContext().getSize().getY());
        gp.close();

        // This triangle is added to the same segment as the rectangle, before any new addSegment
        // call.
        gp.moveTo(t, getContext().getSize().getY() / 2);
        gp.lineTo(a, f);
        gp.lineTo(a, ss);
        gp.close();

        // The triangle is repeated verbatim in this segment and the next, so a change to its
        // vertices has to be made in all three places.
        gp.addSegment(getContext().getSize().getX(), getContext().getSize().getY(),
                1, false, false);
        gp.moveTo(t, getContext().getSize().getY() / 2);
        gp.lineTo(a, f);
        gp.lineTo(a, ss);
        gp.close();

        gp.addSegment(getContext().getSize().getX(), getContext().getSize().getY(),
                5, false, true);
        gp.moveTo(t, getContext().getSize().getY() / 2);
        gp.lineTo(a, f);
        gp.lineTo(a, ss);
        gp.close();

        // The last segment repeats the outer rectangle from the first one.
        gp.addSegment(getContext().getSize().getX(), getContext().getSize().getY(),
                5, false, true);
        gp.moveTo(0, 0);
        gp.lineTo(getContext().getSize().getX(), 0);
        gp.lineTo(getContext().getSize().getX(), getContext().getSize().getY());
        gp.lineTo(0, getContext().getSize().getY());
        gp.close();
        // Text bounds span the whole size from (0,0).
        gp.setTextBounds(new ShapeBounds(
                0,
                0,
                getContext().getSize().getX(),
                getContext().getSize().getY()
        ));
        return gp;
    }
}
