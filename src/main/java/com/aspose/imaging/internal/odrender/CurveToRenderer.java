/*
 * Turns a curve-to command into an array of Bezier points that starts at the current origin, adds
 * it to the painter, stores it in the context for the next curve and for connector markers, and
 * moves the origin to its last point. Relative points are offset by a running origin; absolute
 * points are copied as given. The second slot, and the slot after each inner segment end, get a
 * control point reflected from the two points before them, which makes the joins smooth.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.PointF;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdCurveTo;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.drawcontext.DrawContext;
import com.aspose.imaging.internal.drawcontext.ElementRenderer;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.drawing.GraphicsState;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.IGenericList;

public class CurveToRenderer extends ElementRenderer {
    @Override
    protected void renderContent(RenderContext2 context, OdObject element) {
        final OdCurveTo odCurveTo = (OdCurveTo) ValueConverter.tryCast(element, OdCurveTo.class);
        if (odCurveTo == null) {
            return;
        }

        // Relative and absolute paths share the array layout and the reflected first control
        // point; they differ only in offsetting.
        final PointF[] curvePoints = odCurveTo.getPoints();

        final DrawContext painter = context.painter();
        final GraphicsState gstate = painter.graphicsState();

        final PointF origin = new PointF(gstate.getOrigin().getX(), gstate.getOrigin().getY());
        PointF[] newPoints;
        if (!odCurveTo.getAbsoluteCoordinates()) {
            newPoints = relativeCurvePoints(origin, curvePoints, context.points());
        } else {
            newPoints = absoluteCurvePoints(origin, curvePoints, context.points());
        }

        // Only an empty command yields a one-point array, and it leaves the points, the path and
        // the origin unchanged.
        if (newPoints.length > 1) {
            context.points(newPoints);
            painter.addBeziers(newPoints);
            gstate.setOrigin(newPoints[newPoints.length - 1]);
        }
    }

    private static PointF[] relativeCurvePoints(PointF origin, PointF[] curvePoints, PointF[] points) {
        // The size is count*3/2+1 with integer division. For example, 4 input points give 7 slots:
        // origin, reflected control, c0, c1 (the segment end), reflected control, c2, c3, which is
        // two cubic segments.
        final PointF[] newPoints = ((PointF[]) ArrayFactory.toJavaArray(ArrayFactory.createInstance(ValueConverter.getTypeInfo(PointF.class), (int) (curvePoints.length * 3 / 2) + 1)));
        origin.CloneTo(newPoints[0]);
        // An empty command yields only the origin.
        if (curvePoints.length == 0) {
            return newPoints;
        }

        // The first control point mirrors the previous curve's second-to-last point through its
        // last one, so this curve continues it smoothly; with no earlier curve it is the empty
        // point.
        if (points != null && points.length > 1) {
            newPoints[1] = reflectControlPoint(ArrayFactory.asList(points), points.length);
        } else {
            newPoints[1] = PointF.getEmpty();
        }

        int p = 2;

        final PointF newOrigin = origin.Clone();
        // Each point adds the running origin, which moves to each inner segment end, so later
        // points are relative to that end.
        for (int i = 0; i < curvePoints.length; i++, p++) {
            final PointF controlPoint = curvePoints[i].Clone();
            newPoints[p] = new PointF(controlPoint.getX() + newOrigin.getX(), controlPoint.getY() + newOrigin.getY());
            // When a point lands in a slot divisible by 3 and is not the last slot, it ends a
            // segment, and the next slot gets the reflected control point; p steps past that slot.
            if (i > 0 && p % 3 == 0 && p < (newPoints.length - 1)) {
                newPoints[p].CloneTo(newOrigin);
                p++;
                newPoints[p] = reflectControlPoint(ArrayFactory.asList(newPoints), p);
            }
        }

        return newPoints;
    }

    private static PointF[] absoluteCurvePoints(PointF origin, PointF[] curvePoints, PointF[] points) {
        final PointF[] newPoints = ((PointF[]) ArrayFactory.toJavaArray(ArrayFactory.createInstance(ValueConverter.getTypeInfo(PointF.class), (int) (curvePoints.length * 3 / 2) + 1)));
        origin.CloneTo(newPoints[0]);
        if (curvePoints.length == 0) {
            return newPoints;
        }

        if (points != null && points.length > 1) {
            newPoints[1] = reflectControlPoint(ArrayFactory.asList(points), points.length);
        } else {
            newPoints[1] = PointF.getEmpty();
        }

        int p = 2;

        // Same layout as the relative case, but points are copied as given and no running origin
        // is kept.
        for (int i = 0; i < curvePoints.length; i++, p++) {
            curvePoints[i].CloneTo(newPoints[p]);
            if (i > 0 && p % 3 == 0 && p < (newPoints.length - 1)) {
                p++;
                newPoints[p] = reflectControlPoint(ArrayFactory.asList(newPoints), p);
            }
        }

        return newPoints;
    }

    // Mirrors the point at p - 2 through the point at p - 1.
    private static PointF reflectControlPoint(IGenericList<PointF> newPoints, int p) {
        // For example, (1,1) and (3,2) give (5,3): the second point plus the difference between
        // them.
        final PointF control0 = newPoints.get_Item(p - 2);
        final PointF control1 = newPoints.get_Item((p - 2) + 1);

        final float px = control1.getX() - control0.getX();
        final float py = control1.getY() - control0.getY();

        return new PointF(control1.getX() + px, control1.getY() + py);
    }
}
