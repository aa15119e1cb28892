/*
 * Builds a natural cubic spline through points with distinct X values and evaluates it.
 * buildSpline must run first, or interpolate throws. buildSpline fills one SplineSegment per point
 * with that point's coordinates plus the slope, curvature and cubic term of the interval ending
 * there. interpolate clamps x into the X range, binary-searches for that interval and evaluates
 * the Taylor polynomial around its right end. The binary search depends on the points arriving in
 * ascending X order; buildSpline does not sort them.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.Point;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.dictionary.DoubleDictionary;
import com.aspose.imaging.internal.enums.Provider;
import com.aspose.imaging.internal.enums.ValueConverter;

public class SplineInterpolator {
    private SplineSegment[] segments;

    static {
        // The fill loop below assigns fields of segments[i] without constructing them, so it
        // relies on the array arriving populated through this registered provider.
        ValueConverter.registerConverter(
            SplineSegment.class, 
            new Provider() {
                public SplineSegment create() {
                    return new SplineSegment();
                }
                
                @Override
                public Object get() { return create(); }
            });
    }

    public final void buildSpline(Point[] points) {
        checkDistinctX(points);
        int length = points.length;
        segments = (SplineSegment[]) ArrayFactory.unwrap(
            ArrayFactory.createArray(ValueConverter.getType(SplineSegment.class), length));

        for (int i = 0; i < length; ++i) {
            segments[i].x = points[i].getX();
            segments[i].y = points[i].getY();
        }
        // Zero curvature at both ends gives the natural boundary conditions.
        segments[length - 1].curvature = 0;
        segments[0].curvature = 0;
        // u and z hold the forward-sweep coefficients of the tridiagonal curvature system. With
        // fewer than two points these arrays are empty and the next assignment throws.
        double[] u = new double[length - 1];
        double[] z = new double[length - 1];
        z[0] = u[0] = 0.0;

        for (int i = 1; i < length - 1; ++i) {
            double h0, h1;
            h0 = (double) points[i].getX() - points[i - 1].getX();
            h1 = (double) points[i + 1].getX() - points[i].getX();

            double a, b, c;
            a = h0;
            b = 2 * (h0 + h1);
            c = h1;

            // Worked example for (0,0),(1,1),(2,0): h0=h1=1 and v=6*(-1-1)=-12. With b=4 this
            // gives z[1]=-3 and u[1]=-0.25, so back substitution sets the curvature at i=1 to -3.
            double v = 6 * ((points[i + 1].getY() - points[i].getY()) / h1 - (points[i].getY() - points[i - 1].getY()) / h0);

            z[i] = (v - a * z[i - 1]) / (a * u[i - 1] + b);
            u[i] = -c / (a * u[i - 1] + b);

        }
        // Back substitution runs from the second-to-last point down to index 1, using the fixed
        // zero curvature at the last point.
        for (int i = length - 2; i > 0; --i) {
            segments[i].curvature = u[i] * segments[i + 1].curvature + z[i];
        }
        // The cubic term and the slope belong to the right end of the interval [x(i-1), x(i)], so
        // evaluation uses h = x - x(i) <= 0. In the example, segment 1 gets cubic -3 and slope 0,
        // and x=0.5 evaluates to 0.6875.
        for (int i = length - 1; i > 0; --i) {
            double h0 = (double) points[i].getX() - (int) points[i - 1].getX();
            segments[i].cubic = (segments[i].curvature - segments[i - 1].curvature) / h0;
            segments[i].slope = h0 * (2 * segments[i].curvature + segments[i - 1].curvature) / 6 + (points[i].getY() - points[i - 1].getY()) / h0;
        }
    }
    public final double interpolate(double x) {
        if (segments == null) {
            throw new com.aspose.imaging.internal.Exceptions.ArithmeticException("Splines haven't built");
        }
        x = clampX(x);//getting valid x value (within points.X range)
        int length = segments.length;
        SplineSegment s = new SplineSegment();
        if (x <= segments[0].x) {
            segments[0].copyInto(s);
        } else if (x >= segments[length - 1].x) {
            segments[length - 1].copyInto(s);
        } else {
            int min = 0;
            int max = length - 1;

            //array already sorted, we can use binary search algo.        
            while (min + 1 < max) {
                int i = min + (max - min) / 2;
                if (x <= segments[i].x) {
                    max = i;
                } else {
                    min = i;
                }
            }
            segments[max].copyInto(s);
        }
        double h = (x - s.x);
        // This is y + slope*h + curvature/2*h^2 + cubic/6*h^3 in nested form. At an exact knot h=0
        // and the knot's y is returned.
        return s.y + h * (s.slope + h * (s.curvature / 2 + s.cubic * h / 6));

    }
    /**
     * A repeated X would make an interval width zero and divide by it, so the first duplicate
     * raises ArgumentException.
     */
    private static void checkDistinctX(Point[] points) {
        DoubleDictionary hash = new DoubleDictionary();
        for (Point p : points) {
            if (hash.containsKey(p.getX())) {
                throw new ArgumentException("The data for spline you trying to build consists duplicate points");
            } else {
                hash.put(p.getX(), (byte) 1);
            }
        }
    }
    /**
     * Outside the data range the curve is held at the end value, which makes output flat beyond
     * the first and last X.
     */
    private double clampX(double x) {
        int length = segments.length;
        if (x <= segments[0].x) {
            return segments[0].x;
        } 
        if (x >= segments[length - 1].x) {
            return segments[length - 1].x;
        }
        return x;
    }
}
