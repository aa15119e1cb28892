/*
 * Computes the axis-aligned bounding box of a cubic Bezier curve from its end points and from the
 * curve points where the x or y derivative is zero inside [0, 1]. boundsFromPoints resets the
 * shared roots buffer, collectExtremaRoots fills it, and flattenCurve then reads it, so these
 * steps must run in that order. Because of this shared buffer, one instance must not run two
 * computations at the same time. A null curve gives the empty rectangle, and a curve whose four
 * points all coincide gives a zero-size rectangle at that point.
 */
package com.aspose.slides.internal.bezier;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

public class BezierBounds {
    // Curve parameters in [0, 1] where the x or y derivative is zero.
    private int rootCount;
    /**
     * Four slots suffice because each coordinate's derivative is a quadratic with at most two
     * roots.
     */
    private double[] roots = new double[4];

    public final FloatRectangle computeBounds(CubicCurve curve) {
        if (curve == null) {
            return FloatRectangle.EMPTY;
        }

        BezierSegment2 segment = curve.getCurve().copy();
        return boundsFromPoints(segment.getStart().copy(), segment.getControl1().copy(), segment.getControl2().copy(),
                segment.getEnd().copy());
    }

    public final FloatRectangle boundsFromPoints(PointF2 start, PointF2 control1, PointF2 control2, PointF2 end) {
        // A curve collapsed to one point has no extrema to solve for, so it returns early with a
        // zero-size rectangle.
        if (PointF2.areEqual(start, control1) && PointF2.areEqual(start, control2) && PointF2.areEqual(start, end)) {
            return new FloatRectangle(start.copy(), SizeF2.EMPTY.copy());
        }

        // The fields outlive each call, so without this reset the roots from earlier calls would
        // add up and overrun the four-slot array.
        this.rootCount = 0;
        collectExtremaRoots(start.copy(), control1.copy(), control2.copy(), end.copy());
        List<PointF2> points = flattenCurve(start.copy(), control1.copy(), control2.copy(), end.copy());
        return boundsOfPoints(points);
    }

    // Evaluates one coordinate of a cubic Bezier curve at parameter t.
    private static double evalCubic(double p0, double p1, double p2, double p3, double t) {
        // This is the Bernstein form expanded into powers of t. Example: with control values 0, 0,
        // 0, 3 and t = 0.5, only the cubic term remains, giving 3 * 0.125 = 0.375.
        return (p3 - (3 * p2) + (3 * p1) - p0) * MathHelper.pow(t, 3)
                + ((3 * p2) - (6 * p1) + (3 * p0)) * MathHelper.pow(t, 2) + ((3 * p1) - (3 * p0)) * t + p0;
    }

    // Coefficients of the derivative a*t^2 + b*t + c of a cubic Bezier coordinate.
    private static double derivativeA(double p0, double p1, double p2, double p3) {
        // These coefficients give the derivative of evalCubic, so the roots of a*t^2 + b*t + c are
        // where that coordinate stops rising or falling.
        return (3 * p3) - (9 * p2) + (9 * p1) - (3 * p0);
    }

    private static double derivativeB(double p0, double p1, double p2) {
        return (6 * p2) - (12 * p1) + (6 * p0);
    }

    private static double derivativeC(double p0, double p1) {
        return (3 * p1) - (3 * p0);
    }

    private static double discriminant(double a, double b, double c) {
        return MathHelper.pow(b, 2) - (4 * a * c);
    }

    private static double quadraticRoot(double a, double b, double c, boolean plus) {
        double disc = discriminant(a, b, c);
        // The division by 2a is only reached when a is non-zero, because solveQuadratic handles a
        // == 0 first.
        return (-b + (MathHelper.sqrt(disc) * (plus ? 1 : -1))) / (2 * a);
    }

    private void collectExtremaRoots(PointF2 start, PointF2 control1, PointF2 control2, PointF2 end) {
        double extremaAX = derivativeA(start.getX(), control1.getX(), control2.getX(), end.getX());
        double extremaBX = derivativeB(start.getX(), control1.getX(), control2.getX());
        double extremaCX = derivativeC(start.getX(), control1.getX());

        double extremaAY = derivativeA(start.getY(), control1.getY(), control2.getY(), end.getY());
        double extremaBY = derivativeB(start.getY(), control1.getY(), control2.getY());
        double extremaCY = derivativeC(start.getY(), control1.getY());

        // x roots are collected before y roots, with at most two of each, so the array never holds
        // more than four.
        solveQuadratic(extremaAX, extremaBX, extremaCX);
        solveQuadratic(extremaAY, extremaBY, extremaCY);
    }

    // End points plus the curve points at every collected extremum.
    private List<PointF2> flattenCurve(PointF2 start, PointF2 control1, PointF2 control2, PointF2 end) {
        List<PointF2> points = new List<>();
        points.addItem(start.copy());
        points.addItem(end.copy());

        // Example: for the y values 0, 10, 10, 0, the derivative has a = 0, b = -60 and c = 30, so
        // its root is t = 0.5 and the y value there is 7.5.
        for (int i = 0; i < this.rootCount; i++) {
            double t = this.roots[i];
            double x = evalCubic(start.getX(), control1.getX(), control2.getX(), end.getX(), t);
            double y = evalCubic(start.getY(), control1.getY(), control2.getY(), end.getY(), t);
            points.addItem(new PointF2((float) x, (float) y).copy());
        }

        return points;
    }

    private static FloatRectangle boundsOfPoints(List<PointF2> points) {
        // The extremes start at opposite ends of the float range so that the first point sets all
        // four. The list always holds at least both end points.
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;

        Iterator<PointF2> iterator = points.iterator();
        try {
            while (iterator.hasNext()) {
                PointF2 p = iterator.next();
                minX = MathHelper.min(p.getX(), minX);
                minY = MathHelper.min(p.getY(), minY);
                maxX = MathHelper.max(p.getX(), maxX);
                maxY = MathHelper.max(p.getY(), maxY);
            }
        } finally {
            // The iterator is disposed only when it implements IDisposable.
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return new FloatRectangle(minX, minY, maxX - minX, maxY - minY);
    }

    private void solveQuadratic(double a, double b, double c) {
        double disc = discriminant(a, b, c);
        // A negative discriminant means the derivative never reaches zero, so that coordinate has
        // no interior extremum.
        if (disc < 0) {
            return;
        }

        // When a is zero the derivative is linear. If b is also zero it is constant and has no
        // single root, so nothing is added.
        if (a == 0) {
            if (b != 0) {
                addRoot(-c / b);
            }
            return;
        }

        // A zero discriminant gives one double root, which is added once rather than twice.
        if (disc == 0) {
            addRoot(quadraticRoot(a, b, c, true));
        } else {
            addRoot(quadraticRoot(a, b, c, true));
            addRoot(quadraticRoot(a, b, c, false));
        }
    }

    // Only parameters inside [0, 1] lie on the curve segment.
    private void addRoot(double t) {
        // Roots outside [0, 1] lie beyond the segment and are skipped. The end points are covered
        // separately by flattenCurve.
        if (t < 0 || 1 < t) {
            return;
        }

        this.roots[this.rootCount] = t;
        this.rootCount++;
    }
}
