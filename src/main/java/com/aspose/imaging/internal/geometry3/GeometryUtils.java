/*
 * Plane-geometry helpers for intersecting segments, rectangles and cubic curves with lines.
 * intersectsRectangle tests a segment against the rectangle's four edges through
 * intersectSegments, which calls intersectSegmentsCollinear with the collinear-overlap check
 * turned off; the hit point comes back through a one-element PointF array. cubicLineIntersections
 * writes the line in implicit form and folds it into power-basis curve coefficients, such as those
 * cubicCoefficients produces. It then solves for the curve parameter with solveCubic, which drops
 * to solveQuadratic and then solveLinear when leading coefficients are exactly zero. Every method
 * is static and no state is shared.
 */
package com.aspose.imaging.internal.geometry3;

import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.arrays.ByteArrayConverter;
import com.aspose.imaging.internal.conversion.DoubleParser;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.dictionary.PointDictionary;

public final class GeometryUtils
{
    /**
     * Tests the segment against the top, right, bottom and left edges in that order and returns
     * true at the first edge it meets. A segment lying wholly inside the rectangle touches no
     * edge, so it yields false.
     */
    public static boolean intersectsRectangle(RectangleF rectangle, double startX, double startY, double endX, double endY)
    {
        PointF intersectPoint = new PointF();
        double right = rectangle.getX() + rectangle.getWidth();
        double bottom = rectangle.getY() + rectangle.getHeight();
        boolean intersect;
        // The one-element array acts as the out-parameter that intersectSegments writes the hit
        // point into.
        PointF[] pointFArray = new PointF[] { intersectPoint };
        intersect = GeometryUtils.intersectSegments(rectangle.getX(), rectangle.getY(), right, rectangle.getY(), startX, startY, endX, endY, pointFArray);
        // The callee may replace the slot with a new PointF, so its value is copied back into
        // intersectPoint.
        pointFArray[0].CloneTo(intersectPoint);
        if (intersect)
        {
            return true;
        }
        // Puts the local point back into the slot before the next edge is tested.
        pointFArray[0] = intersectPoint;
        intersect = GeometryUtils.intersectSegments(right, rectangle.getY(), right, bottom, startX, startY, endX, endY, pointFArray);
        pointFArray[0].CloneTo(intersectPoint);
        if (intersect)
        {
            return true;
        }
        pointFArray[0] = intersectPoint;
        intersect = GeometryUtils.intersectSegments(right, bottom, rectangle.getX(), bottom, startX, startY, endX, endY, pointFArray);
        pointFArray[0].CloneTo(intersectPoint);
        if (intersect)
        {
            return true;
        }
        pointFArray[0] = intersectPoint;
        intersect = GeometryUtils.intersectSegments(rectangle.getX(), bottom, rectangle.getX(), rectangle.getY(), startX, startY, endX, endY, pointFArray);
        pointFArray[0].CloneTo(intersectPoint);
        return intersect;
    }

    /**
     * Collinear segments that overlap report false here, because the overlap check is off.
     */
    public static boolean intersectSegments(double startXA, double startYA, double endXA, double endYA, double startXB, double startYB, double endXB, double endYB, PointF[] intersectionPoint)
    {
        return GeometryUtils.intersectSegmentsCollinear(startXA, startYA, endXA, endYA, startXB, startYB, endXB, endYB, intersectionPoint, false);
    }

    /**
     * Solves startA + u_a*dA = startB + u_b*dB with cross products; the segments meet when both
     * parameters lie in [0,1], endpoints included. With checkCollinear set, overlapping collinear
     * segments also return true, but no point is written for them.
     */
    public static boolean intersectSegmentsCollinear(double startXA, double startYA, double endXA, double endYA, double startXB, double startYB, double endXB, double endYB, PointF[] intersectionPoint, boolean checkCollinear)
    {
        // Resets the out slot, so a miss leaves the empty point in it.
        Point.to_PointF(Point.getEmpty()).CloneTo(intersectionPoint[0]);
        double u_a;
        double u_b;
        // Double.MIN_VALUE is the smallest positive double, so the absolute-value tests below hold
        // only for an exact zero.
        double THRESHOLD = Double.MIN_VALUE;
        double deltaAX = endXA - startXA;
        double deltaAY = endYA - startYA;
        double deltaBX = endXB - startXB;
        double deltaBY = endYB - startYB;
        // This is the cross product of the two direction vectors; when it is zero the segments are
        // parallel.
        double firstEquation = deltaAX * deltaBY - deltaAY * deltaBX;
        double deltaStartX = startXB - startXA;
        double deltaStartY = startYB - startYA;
        // This is the cross product of the start offset with A's direction; zero puts B's start on
        // A's line, and together with parallel that means collinear.
        double z = deltaStartX * deltaAY - deltaStartY * deltaAX;
        boolean parallel = MathUtils.abs(firstEquation) < THRESHOLD;
        boolean collinear = MathUtils.abs(z) < THRESHOLD;
        if (parallel && collinear)
        {
            if (checkCollinear)
            {
                // collinear segments overlap when a start point projects inside the other segment
                u_a = (startXB - startXA) * deltaAX + (startYB - startYA) * deltaAY;
                u_b = deltaAX * deltaAX + deltaAY * deltaAY;
                double u_c = (startXA - startXB) * deltaBX + (startYA - startYB) * deltaBY;
                // Example: for A from (0,0) to (2,0) and B from (1,0) to (5,0), u_a = 2 lies
                // within [0,4], so the segments overlap.
                return u_a >= 0.0 && u_a <= u_b || u_c >= 0.0 && u_c <= deltaBX * deltaBX + deltaBY * deltaBY;
            }
            return false;
        }
        if (parallel)
        {
            return false;
        }
        // Example: for A (0,0)-(2,0) and B (1,-1)-(1,1), the denominator is 4 and the start offset
        // is (1,-1). This gives u_a = 2/4 = 0.5 and u_b = 2/4 = 0.5, so the point is (1,0).
        u_a = (deltaStartX * deltaBY - deltaStartY * deltaBX) / firstEquation;
        u_b = (deltaStartX * deltaAY - deltaStartY * deltaAX) / firstEquation;
        if (u_a >= 0.0 && u_a <= 1.0 && u_b >= 0.0 && u_b <= 1.0)
        {
            intersectionPoint[0] = new PointF((float)(startXA + deltaAX * u_a), (float)(startYA + deltaAY * u_a));
            return true;
        }
        return false;
    }

    /**
     * The coefficient arrays run from the cubic term down to the constant, the order
     * cubicCoefficients returns. The result maps each kept curve parameter to its point; a point
     * is kept only when its parameter lies in [0,1] and it falls within the line segment.
     */
    public static PointDictionary<PointF> cubicLineIntersections(double[] curveCoefficientsX, double[] curveCoefficientsY, double linePointAX, double linePointAY, double linePointBX, double linePointBY)
    {
        // These define the line A*x + B*y + C = 0 through both given points, with C chosen so that
        // point A satisfies it exactly.
        double lineCoefficientA = linePointAY - linePointBY;
        double lineCoefficientB = linePointBX - linePointAX;
        double lineCoefficientC = linePointAX * (linePointBY - linePointAY) - linePointAY * (linePointBX - linePointAX);
        // substitute the cubic curve into the line equation and solve for the curve parameter
        double a3plAx = lineCoefficientA * curveCoefficientsX[0] + lineCoefficientB * curveCoefficientsY[0];
        double a3plAy = lineCoefficientA * curveCoefficientsX[1] + lineCoefficientB * curveCoefficientsY[1];
        double a3plAz = lineCoefficientA * curveCoefficientsX[2] + lineCoefficientB * curveCoefficientsY[2];
        double a3plAw = lineCoefficientA * curveCoefficientsX[3] + lineCoefficientB * curveCoefficientsY[3] + lineCoefficientC;
        double[] r = GeometryUtils.solveCubic(new double[] { a3plAx, a3plAy, a3plAz, a3plAw });
        PointDictionary<PointF> matches = new PointDictionary<>();
        for (int i = 0; i < r.length; ++i)
        {
            // Rounding to 14 decimals lets roots that miss 0 or 1 by floating-point noise pass the
            // range test; the -1 placeholders from solveCubic fail it.
            double r2 = MathUtils.round(r[i], 14);
            if (r2 < 0.0 || r2 > 1.0 || DoubleParser.isInvalid(r2))
                continue;
            double rr = r2 * r2;
            double rrr = rr * r2;
            double x = curveCoefficientsX[0] * rrr + curveCoefficientsX[1] * rr + curveCoefficientsX[2] * r2 + curveCoefficientsX[3];
            double y = curveCoefficientsY[0] * rrr + curveCoefficientsY[1] * rr + curveCoefficientsY[2] * r2 + curveCoefficientsY[3];
            // This is the position along the line as a fraction from point A to point B. It is
            // measured on x, or on y when the line is vertical.
            double s = linePointBX - linePointAX != 0.0 ? (x - linePointAX) / (linePointBX - linePointAX) : (y - linePointAY) / (linePointBY - linePointAY);
            if (s < 0.0 || s > 1.0)
                continue;
            matches.add(r2, new PointF((float) x, (float) y));
        }
        return matches;
    }

    /**
     * Converts one coordinate of a cubic Bezier (start, two controls, end) into power-basis
     * coefficients, highest power first. Example: 0, 1, 2, 3 gives {0, 0, 3, 0}, which is x(t) =
     * 3t.
     */
    public static double[] cubicCoefficients(double s, double c1, double c2, double e)
    {
        double x3 = -s + 3 * c1 + -3 * c2 + e;
        double x2 = 3 * s - 6 * c1 + 3 * c2;
        double x1 = -3 * s + 3 * c1;
        double x0 = s;
        return new double[] { x3, x2, x1, x0 };
    }

    /**
     * The coefficients run from the cubic term to the constant. The cubic branch always returns
     * three entries and uses -1 for roots that are not real. The lower-degree fallbacks return
     * only real roots, and solveLinear also drops roots outside [0,1].
     */
    public static double[] solveCubic(double[] coeffs)
    {
        double d = coeffs[0];
        double a = coeffs[1];
        double b = coeffs[2];
        double c = coeffs[3];
        if (d == 0.0)
            return GeometryUtils.solveQuadratic(a, b, c);
        // Dividing by the leading coefficient gives the monic form t^3 + a*t^2 + b*t + c, which
        // the Cardano quantities p and q are built from.
        a /= d;
        b /= d;
        c /= d;
        double p = (3 * b - a * a) / 9.0;
        double q = (9 * a * b - 27 * c - 2 * (a * a * a)) / 54.0;
        double discriminant = p * p * p + q * q;
        double[] roots = new double[3];
        // A non-negative discriminant yields one real root from real cube roots that keep the sign
        // of q plus or minus sqrt(discriminant). The other two roots are real only when u equals
        // v.
        if (discriminant >= 0)
        {
            double dq = Math.sqrt(discriminant);
            double u = MathUtils.signum(q + dq) * MathUtils.pow(MathUtils.abs(q + dq), 1.0 / 3.0);
            double v = MathUtils.signum(q - dq) * MathUtils.pow(MathUtils.abs(q - dq), 1.0 / 3.0);
            roots[0] = -a / 3.0 + (u + v);
            roots[1] = -a / 3.0 - (u + v) / 2;
            roots[2] = -a / 3.0 - (u + v) / 2;
            // a non-zero imaginary part marks the two other roots as not real
            double uvdelta = MathUtils.sqrt(3) * (u - v) / 2;
            if (uvdelta != 0.0)
            {
                // -1 lies outside [0,1], so callers that filter on that range drop these entries.
                roots[1] = -1.0;
                roots[2] = -1.0;
            }
        }
        else
        {
            // A negative discriminant gives three distinct real roots from the trigonometric form.
            // Example: t^3 - t gives p = -1/3, q = 0 and theta = pi/2, so the roots are 1, -1 and
            // 0.
            double theta = Math.acos(q / MathUtils.sqrt(-MathUtils.pow(p, 3)));
            double mp = Math.sqrt(-p);
            roots[0] = 2 * mp * Math.cos(theta / 3.0) - a / 3;
            roots[1] = 2 * mp * Math.cos((theta + 2 * Math.PI) / 3) - a / 3;
            roots[2] = 2 * mp * Math.cos((theta + 4 * Math.PI) / 3) - a / 3;
        }
        return roots;
    }

    /**
     * Returns the roots of a*t^2 + b*t + c: none, one or two values, with no range filter.
     * Example: 1, -3, 2 gives discriminant 1 and roots 1 then 2.
     */
    public static double[] solveQuadratic(double a, double b, double c)
    {
        if (a == 0.0)
            return GeometryUtils.solveLinear(b, c);
        double[] roots;
        double discriminant = b * b - 4 * a * c;
        if (discriminant == 0.0)
        {
            roots = new double[] { -b / (2 * a) };
        }
        else if (discriminant > 0.0)
        {
            double sqrt = Math.sqrt(discriminant);
            roots = new double[] { (-b - sqrt) / (2 * a), (-b + sqrt) / (2 * a) };
        }
        else
        {
            return new double[0];
        }
        return roots;
    }

    /**
     * Returns the root of a*t + b = 0 only when it lies in [0,1]. Example: 2, -1 gives {0.5},
     * while 1, 1 gives an empty array.
     */
    public static double[] solveLinear(double a, double b)
    {
        if (a == 0.0)
            return ByteArrayConverter.EMPTY_DOUBLES;
        double r = -b / a;
        if (r < 0.0 || r > 1.0)
            return ByteArrayConverter.EMPTY_DOUBLES;
        return new double[] { r };
    }

    /**
     * Takes the point at fraction interpolationPointX along start-to-end and moves it distance
     * units along the direction turned 90 degrees from end-to-start. Example: (0,0) to (10,0) with
     * 0.5 and 2 gives (5,-2).
     */
    public static PointF pointAlongNormal(double startx, double starty, double endx, double endy, double interpolationPointX, double distance)
    {
        double tx = (endx - startx) * interpolationPointX + startx;
        double ty = (endy - starty) * interpolationPointX + starty;
        // atan2 of start minus end gives the reversed direction, and adding pi/2 rotates it onto
        // the normal.
        double n = Math.atan2(starty - endy, startx - endx) + Math.PI / 2;
        return new PointF((float)(tx + Math.cos(n) * distance), (float)(ty + Math.sin(n) * distance));
    }

    /**
     * With Double.MIN_VALUE as the bound, this is true only when the difference is exactly zero.
     */
    public static boolean approximatelyEquals(double a, double b)
    {
        return GeometryUtils.approximatelyEqualsWithin(a, b, Double.MIN_VALUE);
    }

    /**
     * The comparison is strict, so a difference equal to within does not count as equal; for
     * example, 1 and 1.5 within 0.5 returns false.
     */
    public static boolean approximatelyEqualsWithin(double a, double b, double within)
    {
        return MathUtils.abs(a - b) < within;
    }
}
