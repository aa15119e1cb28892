/*
 * Approximates an SVG elliptical arc between two points with cubic Bezier segments appended to a
 * CurveSegment. arcToBeziers asks computeArcPoints for the control points. computeArcPoints maps
 * the chord into a unit-circle frame, finds the center, lets computeAngle choose one to four
 * segments and the rotation per segment, and takes the control distance from computeArcAngle. The
 * segment count comes back through a one-element array: -1 when the endpoints coincide and 0 when
 * the arc falls back to a straight line, and in both cases no points are returned.
 */
package com.aspose.imaging.internal.svg;

import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PolyLineSegment;
import com.aspose.imaging.internal.paths.BezierSegment2;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.system.collections.Generic.List;

final class ArcConverter {
    /**
     * Relative threshold under which computeArcAngle treats the control distance as zero.
     */
    private static final float  EPSILON = 1e-06f;

    /**
     * The vectors passed in lie on the unit circle, so the dot and cross products are the cosine
     * and sine of the angle between them. Segment count is 1 for a small arc within 90°, 2 for a
     * small arc beyond 90°, 3 for a large arc beyond 90° and 4 for a large arc within 90°.
     */
    private static void computeAngle(PathPoint pt1, PathPoint pt2, boolean isLargeArc, boolean sweep,float[] outCos, float[] outSin, int[] outSegments) {
        // Check orientation.
        outCos[0] = pt1.getX() * pt2.getX() + pt1.getY() * pt2.getY();
        outSin[0] = pt1.getX() * pt2.getY() - pt1.getY() * pt2.getX();
        if (outCos[0] >= 0) {
            // The vectors are at most 90 degrees apart.
            if (!isLargeArc) {
                // With a single segment, the raw dot and cross values already are that segment's
                // cosine and sine, so no trigonometry is needed.
                outSegments[0] = 1;  // angle <= 90
                return;
            } else {
                outSegments[0] = 4;
            }
        } else {
            // The vectors are more than 90 degrees apart.
            outSegments[0] = isLargeArc ? 3 : 2;
        }

        // Compute the total angle covered.
        float total_angle = (float) MathUtils.atan2(outSin[0], outCos[0]);
        // The sweep flag forces the total angle positive (true) or negative (false). For example,
        // c1 = (-1, 0) and c2 = (1, 0) give atan2(0, -1) = π; with sweep false that becomes -π,
        // and two segments give -π/2 each.
        if (sweep) {
            if (total_angle < 0)
                total_angle += (2 * (float) Math.PI);
        } else {
            if (total_angle > 0)
                total_angle -= (2 * (float) Math.PI);
        }

        float segment_angle = total_angle / outSegments[0];

        outCos[0] = (float) MathUtils.cos(segment_angle);
        outSin[0] = (float) MathUtils.sin(segment_angle);

    }

    // Returns the control point distance factor (4/3 * tan(theta / 4)) for an arc segment
    // whose angle has cosine x, or 0 when it cannot be computed.
    private static float computeArcAngle(float x, float epsilon) {
        // Called with epsilon 1, so (1 + x) / 2 is cos² of half the segment angle and theta2
        // becomes sin² of it. For a 90° segment x = 0, both roots are 0.7071, and the factor is 4
        // × 0.2929 / 0.7071 / 3 ≈ 0.5523.
        float radiusSquared = epsilon * epsilon;
        float cosAngle = 0;

        float cosHalfTheta = (radiusSquared + x) / 2;

        if (cosHalfTheta < 0)
            return cosAngle;

        float theta2 = radiusSquared - cosHalfTheta;
        // A zero segment angle makes sin² zero, so 0 is returned instead of dividing by it.
        if (theta2 <= 0)
            return cosAngle;

        theta2 = (float) MathUtils.sqrt(theta2);
        cosHalfTheta = (float) MathUtils.sqrt(cosHalfTheta);

        // Factors that are tiny compared with the half-angle sine are snapped to 0.
        if (4 * (epsilon - cosHalfTheta) / 3 <= theta2 * EPSILON) {
            cosAngle = 0;
        } else {
            cosAngle = 4 * (epsilon - cosHalfTheta) / theta2 / 3;
        }
        return cosAngle;

    }

    /**
     * Converts an SVG elliptical arc to bezier curves appended to the path.
     */
    static void arcToBeziers(PathPoint pt1, PathPoint pt2, SizeF2 radii, float xAxisAngle, boolean isLargeArc, boolean sweep, CurveSegment path) {
        // computeArcPoints reports the segment count through this one-element array.
        int[] outSegments = {0};
        List<PathPoint> points = computeArcPoints(pt1.getX(), pt1.getY(), radii.getWidth(), radii.getHeight(), xAxisAngle, isLargeArc, sweep, pt2.getX(), pt2.getY(), outSegments);
        int segmentCount = outSegments[0];

        // -1 means the start and end coincide, so only a zero-length polyline at pt1 is added.
        if (segmentCount == -1) {
            path.addPath(new PolyLineSegment(pt1, pt1));
            return;
        }

        // 0 means a radius was rejected or zero, so the arc is drawn as its straight chord.
        if (segmentCount == 0) {
            path.addPath(new PolyLineSegment(pt1, pt2));
            return;
        }

        if (points != null) {
            // Points come in triples (control 1, control 2, end) per segment. Each segment starts
            // at pt1 or at the previous triple's end, so the segments chain without gaps.
            for (int i = 0; i < points.size(); i += 3) {
                path.addPath(new BezierSegment2(i == 0 ? pt1 : points.get_Item(i - 1), points.get_Item(i), points.get_Item(i + 1), points.get_Item(i + 2)));
            }
        }
    }

    /**
     * dist is the squared half-chord. A radius whose square does not exceed dist × epsilon (1e-12
     * as called) is rejected, which guards the later division by the radii. A negative radius that
     * passes is set to 0 in place, and computeArcPoints then draws a straight line.
     */
    private static boolean isRadiusValid(float dist, float epsilon, float[] rad) {
        // Check that we don't divide by very small numbers or try to compute
        // square roots of negative numbers.
        boolean result = rad[0] * rad[0] > dist * epsilon;

        // Negative radii are clamped to zero.
        if (result && rad[0] < 0)
            rad[0] = 0;
        return result;

    }

    private static List<PathPoint> computeArcPoints(float x1, float y1, float rx, float ry, float angle, boolean isLargeArc, boolean sweep, float x2, float y2, int[] outSegments) {
        float sinTheta = 0;
        float cosTheta = 0;
        boolean reflection = false;
        // Default result, kept when the endpoints coincide.
        outSegments[0] = -1;

        // translate last point into local frame
        float x1Prime, y1Prime;
        // Half the chord vector from start to end; the chord midpoint becomes the matrix
        // translation later.
        x1Prime = (x2 - x1) / 2.0f;
        y1Prime = (y2 - y1) / 2.0f;
        float dist = x1Prime * x1Prime + y1Prime * y1Prime;
        float epsilon = 1e-12f;

        if (dist < epsilon) {
            // Start and end points coincide.
            return null;
        }

        float[] rxRef = new float[]{rx};
        float[] ryRef = new float[]{ry};
        if (!isRadiusValid(dist, epsilon, rxRef) || !isRadiusValid(dist, epsilon, ryRef)) {
            outSegments[0] = 0;  // Turn this into a straight line.
            return null;
        }

        rx = rxRef[0];
        ry = ryRef[0];

        if (rx == 0 || ry == 0) {
            outSegments[0] = 0; // Straight line
            return null;
        }
        // Negated degree-to-radian conversion, so the rotation below brings the chord into the
        // ellipse's own axes.
        angle = -angle * 0.017453292f;
        // Convert to center parameterization.
        float cx, cy;
        cosTheta = (float) MathUtils.cos(angle);
        sinTheta = (float) MathUtils.sin(angle);

        // Now compute transformed end point
        float nx1 = x1Prime * cosTheta - y1Prime * sinTheta;
        float ny1 = x1Prime * sinTheta + y1Prime * cosTheta;
        // Dividing by the radii turns the ellipse into a unit circle, in which n is half the
        // chord.
        nx1 /= rx;
        ny1 /= ry;

        // reuse variable dist.
        dist = nx1 * nx1 + ny1 * ny1;
        // A squared half-chord above 1 means the radii cannot span the chord. Scaling them by
        // sqrt(dist) makes the chord a diameter, so the center is the midpoint and both endpoints
        // are normalized onto the circle. For example, n = (2, 0) gives a = 2, the radii double
        // and n becomes (1, 0).
        if (dist > 1.0f) {
            // then there is no solution.  Scale ellipse to fit.
            reflection = true;
            float a = (float) MathUtils.sqrt(dist);
            rx *= a;
            ry *= a;
            cx = 0;
            cy = 0;
            nx1 /= a;
            ny1 /= a;
        } else {
            // f puts the center on the chord's perpendicular at distance sqrt(1 - d) from the
            // midpoint, which keeps both endpoints at distance 1. Comparing isLargeArc with sweep
            // picks one of the two possible centers.
            float f = (float) MathUtils.sqrt((1.0f - dist) / dist);
            if (isLargeArc == sweep) {
                // Must be on negative side
                cx = f * ny1;
                cy = -f * nx1;
            } else {
                cx = -f * ny1;
                cy = f * nx1;
            }
        }

        // Start and end relative to the center, both on the unit circle.
        PathPoint c1 = new PathPoint(-nx1 - cx, -ny1 - cy);
        PathPoint c2 = new PathPoint(nx1 - cx, ny1 - cy);
        // Maps unit-circle coordinates to user space: it scales by the radii, rotates back and
        // translates to the chord midpoint.
        com.aspose.imaging.internal.drawing4.Matrix2 matrix = new com.aspose.imaging.internal.drawing4.Matrix2(cosTheta * rx, -sinTheta * rx, sinTheta * ry, cosTheta * ry, (x2 + x1) / 2f, (y2 + y1) / 2f);
        // When the center is off the midpoint, the translation also receives the center offset
        // mapped through the matrix's linear part.
        if (!reflection)
            matrix.translateWithMode(matrix.getA() * cx + matrix.getC() * cy, matrix.getB() * cx + matrix.getD() * cy, 1);

        // computeAngle overwrites these initial values with the cosine and sine of one segment's
        // angle, and outSegments with the count.
        float[] cosThetaRef = new float[]{cosTheta};
        float[] sinThetaRef = new float[]{sinTheta};
        computeAngle(c1, c2, isLargeArc, sweep, cosThetaRef, sinThetaRef, outSegments);
        float cosTheta1 = cosThetaRef[0];
        float sinTheta1 = sinThetaRef[0];

        float cosSegment = cosTheta1;
        float sinSegment = sinTheta1;

        // Unit-radius control distance. It is negated when sweep is false because the rotation
        // then runs the other way around the circle.
        float k = computeArcAngle(cosSegment, 1.0f);

        if (!sweep) k = -k;

        float xc, yc, xc2, yc2;
        // The tangent at unit-circle point p is (-p.y, p.x). The first control is the start plus k
        // times its tangent, and the second is the end minus k times its tangent.
        xc2 = -k * c1.getY();
        yc2 = k * c1.getX();

        List<PathPoint> contols = new List<>();
        // Runs outSegments - 1 times, each pass rotating c1 by one segment angle. c1 is advanced
        // in place so the next segment starts where this one ended.
        for (int j = 1; j < outSegments[0]; j++) {
            PathPoint pt = new PathPoint(c1.getX() * cosSegment - c1.getY() * sinSegment, c1.getX() * sinSegment + c1.getY() * cosSegment);
            xc = xc2;
            yc = yc2;
            xc2 = -k * pt.getY();
            yc2 = k * pt.getX();
            contols.addItem(matrix.transformPoint(new PathPoint(c1.getX() + xc, c1.getY() + yc)));
            contols.addItem(matrix.transformPoint(new PathPoint(pt.getX() - xc2, pt.getY() - yc2)));
            contols.addItem(matrix.transformPoint(pt));
            pt.copyTo(c1);
        }

        // do last one.
        xc = xc2;
        yc = yc2;
        xc2 = -k * c2.getY();
        yc2 = k * c2.getX();

        contols.addItem(matrix.transformPoint(new PathPoint(c1.getX() + xc, c1.getY() + yc)));
        contols.addItem(matrix.transformPoint(new PathPoint(c2.getX() - xc2, c2.getY() - yc2)));
        contols.addItem(new PathPoint(x2, y2));

        return contols;
    }

    private ArcConverter() {
    }
}
