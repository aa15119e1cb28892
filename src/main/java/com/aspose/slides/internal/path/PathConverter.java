/*
 * Converts a list of parsed path commands into a Geometry made of lines and cubic Bezier curves.
 * buildPath walks the segments in order and dispatches on each segment's numeric command type. It
 * reads the segment's values in fixed-size groups and turns each group into points through
 * resolvePoint, which treats them as absolute or as offsets from the current point. Quadratic
 * curves and elliptical arcs are not added as such but are rewritten as cubics by
 * addQuadraticCurve and addArc. State carried across segments is the current point, the start
 * point, and the last cubic and quadratic control points; smooth-curve commands mirror those
 * control points through reflectPoint, and a segment of any other kind clears them.
 */
package com.aspose.slides.internal.path;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.svg.PathSegment;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.Nullable;

import java.util.Iterator;

/**
 * A utility class for converting a List of PathSegments to Geometry object
 */
public class PathConverter {

    /**
     * Builds a geometry from a list of path segments.
     *
     * @param segments list of path segments
     * @return Geometry
     */
    public static Geometry buildPath(List<PathSegment> segments) {
        // Returned unchanged, with no figures, when the input is null or empty.
        Geometry path = new Geometry();

        if (segments == null || segments.size() == 0)
            return path;

        PointF2 startPoint = new PointF2(0, 0);
        PointF2 currPoint = new PointF2(0, 0);
        // Last second control point of a cubic and last control point of a quadratic; an empty
        // value means the previous segment was not of that kind, so smooth curves fall back to the
        // current point.
        Nullable<PointF2> lastCurveControlPoint = new Nullable<PointF2>();
        Nullable<PointF2> lastQuadControlPoint = new Nullable<PointF2>();

        Iterator<PathSegment> iterator = segments.iterator();
        try {
            while (iterator.hasNext()) {
                PathSegment segment = iterator.next();
                PointF2 p1, p2;
                List<Float> v = new List<Float>();
                // Per-segment flags set by the curve cases; after the switch they decide whether
                // the remembered control points survive into the next segment.
                boolean cControl = false, qControl = false;
                // Command types come in pairs that share one case (0/1, 3/4, 9/10 and so on), and
                // the segment's isAbsolute flag selects absolute or relative coordinates, except
                // for horizontal and vertical lines, whose cases fix it.
                switch (segment.commandType) {
                    // move to
                    case 0:
                    case 1:
                        // A move reads the first coordinate pair of the segment; further pairs in
                        // the same move segment are drawn as lines.
                        p2 = pointFromSegment(currPoint.copy(), segment, segment.isAbsolute()).copy();
                        p2.add(currPoint);
                        p2.add(startPoint);
                        path.startFigure();
                        // Starting at index 2 skips the pair already used by pointFromSegment;
                        // each remaining x,y pair adds a line from the current point.
                        for (int i1 = 2; i1 < segment.values.size(); i1 = i1 + 2) {
                            p1 = currPoint.copy();
                            p2 = resolvePoint(p1.copy(), segment.values.get_Item(i1), segment.values.get_Item(i1 + 1), segment.isAbsolute()).copy();
                            p2.add(currPoint);
                            path.addLine(p1.copy(), p2.copy());
                        }
                        break;

                    // close path
                    case 2:
                        startPoint.add(currPoint);
                        path.closeFigure();
                        break;

                    // line to
                    case 3:
                    case 4:
                        // Each x,y pair yields one line; with relative coordinates the pair is
                        // offset from the current point as it stands when that pair is read.
                        for (int i1 = 0; i1 < segment.values.size(); i1 = i1 + 2) {
                            p1 = currPoint.copy();
                            p2 = resolvePoint(p1.copy(), segment.values.get_Item(i1), segment.values.get_Item(i1 + 1), segment.isAbsolute()).copy();
                            p2.add(currPoint);
                            path.addLine(p1.copy(), p2.copy());
                        }
                        break;

                    // horizontal line to, absolute x
                    case 5:
                        for (int i1 = 0; i1 < segment.values.size(); i1 = i1 + 1) {
                            p1 = currPoint.copy();
                            // Only x comes from the values; y is the current y, passed as an
                            // absolute coordinate, so the line is horizontal.
                            p2 = resolvePoint(p1.copy(), segment.values.get_Item(i1), currPoint.getY(), true).copy();
                            p2.add(currPoint);
                            path.addLine(p1.copy(), p2.copy());
                        }
                        break;

                    // horizontal line to, relative x
                    case 6:
                        for (int i1 = 0; i1 < segment.values.size(); i1 = i1 + 1) {
                            p1 = currPoint.copy();
                            // Relative form: the offset is (value, 0), so y stays at the current
                            // point's y.
                            p2 = resolvePoint(p1.copy(), segment.values.get_Item(i1), 0, false).copy();
                            p2.add(currPoint);
                            path.addLine(p1.copy(), p2.copy());
                        }
                        break;

                    // vertical line to, absolute y
                    case 7:
                        for (int i1 = 0; i1 < segment.values.size(); i1 = i1 + 1) {
                            p1 = currPoint.copy();
                            // Absolute vertical line: x is the current x and y comes from the
                            // values.
                            p2 = resolvePoint(p1.copy(), currPoint.getX(), segment.values.get_Item(i1), true).copy();
                            p2.add(currPoint);
                            path.addLine(p1.copy(), p2.copy());
                        }
                        break;

                    // vertical line to, relative y
                    case 8:
                        for (int i1 = 0; i1 < segment.values.size(); i1 = i1 + 1) {
                            p1 = currPoint.copy();
                            // Relative form: the offset (0, value) leaves x unchanged.
                            p2 = resolvePoint(p1.copy(), 0, segment.values.get_Item(i1), false).copy();
                            p2.add(currPoint);
                            path.addLine(p1.copy(), p2.copy());
                        }
                        break;

                    // cubic bezier
                    case 9:
                    case 10:
                        // Six values per curve: first control point, second control point, then
                        // end point, each resolved against the same current point p1.
                        for (int i1 = 0; i1 < segment.values.size(); i1 = i1 + 6) {
                            p1 = currPoint.copy();
                            PointF2 p11 = resolvePoint(p1.copy(), segment.values.get_Item(i1), segment.values.get_Item(i1 + 1), segment.isAbsolute()).copy();
                            PointF2 p12 = resolvePoint(p1.copy(), segment.values.get_Item(i1 + 2), segment.values.get_Item(i1 + 3), segment.isAbsolute()).copy();
                            p2 = resolvePoint(p1.copy(), segment.values.get_Item(i1 + 4), segment.values.get_Item(i1 + 5), segment.isAbsolute()).copy();
                            path.addBezier(p1.copy(), p11.copy(), p12.copy(), p2.copy());
                            p2.add(currPoint);
                            // The second control point is remembered so that a following smooth
                            // cubic can mirror it through the current point.
                            lastCurveControlPoint = new Nullable<PointF2>(p12.copy());
                            cControl = true;
                        }
                        break;

                    // smooth cubic bezier, first control point reflected from the previous curve
                    case 11:
                    case 12:
                        for (int i1 = 0; i1 < segment.values.size(); i1 = i1 + 4) {
                            p1 = currPoint.copy();
                            // With no cubic directly before, the first control point is the
                            // current point itself; otherwise it is the previous second control
                            // point mirrored through the current point.
                            PointF2 p11 = lastCurveControlPoint.hasValue() ? reflectPoint(lastCurveControlPoint.getValue().copy(), p1.copy()) : p1;
                            p11 = p11.copy();
                            PointF2 p12 = resolvePoint(p1.copy(), segment.values.get_Item(i1), segment.values.get_Item(i1 + 1), segment.isAbsolute()).copy();
                            p2 = resolvePoint(p1.copy(), segment.values.get_Item(i1 + 2), segment.values.get_Item(i1 + 3), segment.isAbsolute()).copy();
                            path.addBezier(p1.copy(), p11.copy(), p12.copy(), p2.copy());
                            p2.add(currPoint);
                            lastCurveControlPoint = new Nullable<PointF2>(p12.copy());
                            cControl = true;
                        }
                        break;

                    // quadratic bezier
                    case 13:
                    case 14:
                        // Four values per curve: control point, then end point; addQuadraticCurve
                        // turns each into a cubic.
                        for (int i1 = 0; i1 < segment.values.size(); i1 = i1 + 4) {
                            p1 = currPoint.copy();
                            PointF2 p11 = resolvePoint(p1.copy(), segment.values.get_Item(i1), segment.values.get_Item(i1 + 1), segment.isAbsolute()).copy();
                            p2 = resolvePoint(p1.copy(), segment.values.get_Item(i1 + 2), segment.values.get_Item(i1 + 3), segment.isAbsolute()).copy();
                            addQuadraticCurve(path, p1.copy(), p11.copy(), p2.copy());
                            p2.add(currPoint);
                            lastQuadControlPoint = new Nullable<PointF2>(p11.copy());
                            qControl = true;
                        }
                        break;

                    // smooth quadratic bezier, control point reflected from the previous curve
                    case 15:
                    case 16:
                        for (int i1 = 0; i1 < segment.values.size(); i1 = i1 + 2) {
                            p1 = currPoint.copy();
                            // Same reflection rule as the smooth cubic but using the last
                            // quadratic control point; the reflected point is stored in turn, so a
                            // chain of smooth quadratics keeps mirroring.
                            PointF2 p11 = lastQuadControlPoint.hasValue() ? reflectPoint(lastQuadControlPoint.getValue().copy(), p1.copy()) : p1;
                            p11 = p11.copy();
                            p2 = resolvePoint(p1.copy(), segment.values.get_Item(i1), segment.values.get_Item(i1 + 1), segment.isAbsolute()).copy();
                            addQuadraticCurve(path, p1.copy(), p11.copy(), p2.copy());
                            p2.add(currPoint);
                            lastQuadControlPoint = new Nullable<PointF2>(p11.copy());
                            qControl = true;
                        }
                        break;

                    // elliptical arc
                    case 17:
                    case 18:
                        // Seven values per arc: rx, ry, rotation in degrees, large-arc flag, sweep
                        // flag, then the end point; each flag counts as set when its value is
                        // greater than zero.
                        for (int i1 = 0; i1 < segment.values.size(); i1 = i1 + 7) {
                            p1 = currPoint.copy();
                            float rx = segment.values.get_Item(i1);
                            float ry = segment.values.get_Item(i1 + 1);
                            float xAxisRotation = segment.values.get_Item(i1 + 2);
                            float largeArcFlag = segment.values.get_Item(i1 + 3);
                            float sweepFlag = segment.values.get_Item(i1 + 4);
                            p2 = resolvePoint(p1.copy(), segment.values.get_Item(i1 + 5), segment.values.get_Item(i1 + 6), segment.isAbsolute()).copy();

                            addArc(path, p1.copy(), p2.copy(), rx, ry, xAxisRotation, largeArcFlag > 0, sweepFlag > 0);
                            p2.add(currPoint);
                        }
                        break;
                }
                // A segment of another command type clears the remembered control point, so a
                // smooth curve reflects only from a curve of its own kind that directly precedes
                // it.
                if (!qControl) {
                    lastQuadControlPoint = new Nullable<PointF2>();
                }
                if (!cControl) {
                    lastCurveControlPoint = new Nullable<PointF2>();
                }
            }
        } finally {
            // The iterator is disposed only when it implements IDisposable, and this runs even if
            // handling a segment throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return path;
    }

    /**
     * Resolves the first x,y pair of the segment against the given current point; move commands
     * use it for their target.
     */
    private static PointF2 pointFromSegment(PointF2 currPoint, PathSegment segment, boolean absolute) {
        return resolvePoint(currPoint.copy(), segment.values.get_Item(0), segment.values.get_Item(1), absolute);
    }

    /**
     * Returns (x, y) as is when absolute, otherwise offset from the current point.
     */
    private static PointF2 resolvePoint(PointF2 currPoint, float x, float y, boolean absolute) {
        // Example: current (10, 5) and values (3, -2) give (13, 3) when relative and (3, -2) when
        // absolute.
        PointF2 p;
        if (absolute) {
            p = new PointF2(x, y);
        } else {
            p = new PointF2(currPoint.getX() + x, currPoint.getY() + y);
        }
        return p;
    }

    /**
     * Raises a quadratic curve to an equivalent cubic: each new control lies two thirds of the way
     * from an end point toward the quadratic control p2. Example: p1 (0,0), p2 (3,3), p3 (6,0)
     * give controls (2,2) and (4,2).
     */
    private static void addQuadraticCurve(Geometry path, PointF2 p1, PointF2 p2, PointF2 p3) {
        float x11 = p1.getX() + ((p2.getX() - p1.getX()) * 2.0f) / 3.0f;
        float y1 = p1.getY() + (((p2.getY() - p1.getY()) * 2.0f)) / 3.0f;
        PointF2 p11 = new PointF2(x11, y1);
        float x21 = p2.getX() + ((p3.getX() - p2.getX()) / 3.0f);
        float y2 = p2.getY() + ((p3.getY() - p2.getY()) / 3.0f);
        PointF2 p12 = new PointF2(x21, y2);

        path.addBezier(p1.copy(), p11.copy(), p12.copy(), p3.copy());
    }

    /**
     * Approximates an elliptical arc from p1 to p2 by turning the end points into a center, start
     * angle and sweep, then emitting at most one cubic per quarter turn.
     */
    private static void addArc(Geometry path, PointF2 p1, PointF2 p2, float rx, float ry, float xAxisRotation, boolean largeArcFlag,
                               boolean sweepFlag) {
        // Equal end points draw nothing.
        if (PointF2.isSamePoint(p1, p2)) {
            return;
        }
        // A zero radius draws a straight line to the end point.
        if (rx == 0 || ry == 0) {
            path.addLine(p1.copy(), p2.copy());
            return;
        }
        double sinPhi = MathHelper.sin(xAxisRotation * (Math.PI / 180.0));
        double cosPhi = MathHelper.cos(xAxisRotation * (Math.PI / 180.0));

        // Half the chord from p2 to p1, rotated by minus the x-axis rotation so that the ellipse
        // axes line up with x and y.
        double x1P = cosPhi * (p1.getX() - p2.getX()) / 2.0 + sinPhi * (p1.getY() - p2.getY()) / 2.0;
        double y1P = -sinPhi * (p1.getX() - p2.getX()) / 2.0 + cosPhi * (p1.getY() - p2.getY()) / 2.0;

        // The sign of a tells whether the radii can span the chord; a negative value means no
        // ellipse with these radii passes through both points.
        double a = rx * rx * ry * ry - rx * rx * y1P * y1P - ry * ry * x1P * x1P;

        double temp = 0;
        if (a < 0) {
            // radii too small to reach the end point: scale them up
            float s = (float) MathHelper.sqrt(1.0 - (a / (rx * rx * ry * ry)));

            rx *= s;
            ry *= s;
        } else {
            // The sign picks one of the two possible centers: negative when the large-arc and
            // sweep flags are equal, positive when they differ.
            temp = (((largeArcFlag && sweepFlag) || (!largeArcFlag && !sweepFlag)) ? -1.0 : 1.0) * MathHelper.sqrt(a / (rx * rx * y1P * y1P + ry * ry * x1P * x1P));
        }
        double cxP = temp * rx * y1P / ry;
        double cyP = temp * -ry * x1P / rx;

        // Rotates the center back and shifts it by the chord midpoint to place it in path
        // coordinates.
        double cx = cosPhi * cxP - sinPhi * cyP + (p1.getX() + p2.getX()) / 2.0;
        double cy = sinPhi * cxP + cosPhi * cyP + (p1.getY() + p2.getY()) / 2.0;

        // Angles are measured on the unit circle after dividing by the radii: theta1 is the start
        // angle and deltaTheta the sweep from start to end, both from vectorAngle, so deltaTheta
        // begins in [0, 2π).
        double theta1 = vectorAngle(1.0, 0.0, (x1P - cxP) / rx, (y1P - cyP) / ry);
        double deltaTheta = vectorAngle((x1P - cxP) / rx, (y1P - cyP) / ry, (-x1P - cxP) / rx, (-y1P - cyP) / ry);

        // Makes the sweep direction match sweepFlag; without the flag, a positive sweep becomes
        // the equivalent negative one, so π/2 becomes -3π/2.
        if (!sweepFlag && deltaTheta > 0) {
            deltaTheta -= 2.0 * Math.PI;
        } else if (sweepFlag && deltaTheta < 0) {
            deltaTheta += 2.0 * Math.PI;
        }

        // one cubic segment per quarter turn at most
        int segments = TypeChecks.toIntLimited(MathHelper.ceiling(MathHelper.abs(deltaTheta / (Math.PI / 2.0))), 14);
        double delta = deltaTheta / segments;

        // Handle length factor, equal to (4/3)·tan(delta/4); for a quarter turn it is about
        // 0.5523, the usual cubic approximation of a circular quarter.
        double t = (8.0 / 3.0) * MathHelper.sin(delta / 4.0) * MathHelper.sin(delta / 4.0) / MathHelper.sin(delta / 2.0);

        double startX = p1.getX();
        double startY = p1.getY();

        for (int i = 0; i < segments; ++i) {
            double cosTheta1 = MathHelper.cos(theta1);
            double sinTheta1 = MathHelper.sin(theta1);
            double theta2 = theta1 + delta;
            double cosTheta2 = MathHelper.cos(theta2);
            double sinTheta2 = MathHelper.sin(theta2);

            double endpointX = cosPhi * rx * cosTheta2 - sinPhi * ry * sinTheta2 + cx;
            double endpointY = sinPhi * rx * cosTheta2 + cosPhi * ry * sinTheta2 + cy;

            // The tangent of the rotated ellipse at theta1, scaled by t, gives the first control
            // offset from the start; the second is the backward tangent at theta2, taken from the
            // end point.
            double dx1 = t * (-cosPhi * rx * sinTheta1 - sinPhi * ry * cosTheta1);
            double dy1 = t * (-sinPhi * rx * sinTheta1 + cosPhi * ry * cosTheta1);
            double dx2 = t * (cosPhi * rx * sinTheta2 + sinPhi * ry * cosTheta2);
            double dy2 = t * (sinPhi * rx * sinTheta2 - cosPhi * ry * cosTheta2);

            path.addCubic((float) startX, (float) startY, (float) (startX + dx1), (float) (startY + dy1),
                    (float) (endpointX + dx2), (float) (endpointY + dy2), (float) endpointX, (float) endpointY);

            theta1 = theta2;
            // Each next piece starts at the float-rounded end point just emitted, so consecutive
            // cubics join at identical coordinates.
            startX = (float) endpointX;
            startY = (float) endpointY;
        }
    }

    /**
     * Counter-clockwise angle from u to v, in [0, 2π). Example: u (1,0) and v (0,-1) give ta 0 and
     * tb -π/2, so the result is 2π - π/2 = 3π/2.
     */
    private static double vectorAngle(double ux, double uy, double vx, double vy) {
        double ta = MathHelper.atan2(uy, ux);
        double tb = MathHelper.atan2(vy, vx);

        if (tb >= ta) {
            return tb - ta;
        }
        return (2.0 * Math.PI - (ta - tb));
    }

    /**
     * Mirrors p1 through p2, giving 2·p2 - p1 on each axis whichever branch runs. Example: p1
     * (1,4) and p2 (3,2) give (5,0).
     */
    private static PointF2 reflectPoint(PointF2 p1, PointF2 p2) {
        float offsetX = MathHelper.abs(p2.getX() - p1.getX());
        float offsetY = MathHelper.abs(p2.getY() - p1.getY());
        float x, y;
        if (p2.getX() >= p1.getX()) {
            x = p2.getX() + offsetX;
        } else {
            x = p2.getX() - offsetX;
        }

        if (p2.getY() >= p1.getY()) {
            y = p2.getY() + offsetY;
        } else {
            y = p2.getY() - offsetY;
        }
        return new PointF2(x, y);
    }
}
