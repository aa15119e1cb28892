package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

class BezierCurve {
		/**
		 * Number of valid entries in roots; reset to zero for each bounds calculation.
		 */
		private int pointCount;
	/**
	 * At most two roots per axis and two axes, so four slots are enough.
	 */
	private double[] roots = new double[4];

	/**
	 * Gets the bounds of this bezier curve.
	 * 
	 * @param segment
	 *            The curve.
	 * @return Bezier curve bounds.
	 */
	public RectangleD toBounds(final BezierSegment2 segment) {
		if (segment == null) {
			return RectangleD.EMPTY;
		}

		final BezierCurve2 curve = segment.getCurve();

		return computeBounds(curve.getStartPoint(), curve.getControlPoint1(), curve.getControlPoint2(),
				curve.getEndPoint());
	}

	/**
	 * Computes bezier curve bounds.
	 * 
	 * @param b0
	 *            The start point.
	 * @param b1
	 *            The first control point.
	 * @param b2
	 *            The second control point.
	 * @param b3
	 *            The end point.
	 * @return The bezier curve bounds.
	 */
	public RectangleD computeBounds(final PathPoint b0, final PathPoint b1, final PathPoint b2, final PathPoint b3) {
		// 1. All four anchor/control points coincide: the bounds are an empty
		// rectangle at that point
		if (PathPoint.areEqual(b0, b1) && PathPoint.areEqual(b0, b2) && PathPoint.areEqual(b0, b3)) {
			// All four points coinciding returns a zero-size rectangle directly.
			return new RectangleD(b0, SizeF2.EMPTY);
		}

		// 2. Reset the found roots
		pointCount = 0;

		// 3. Only take points where the tangent has zero value.
		this.computeRoots(b0, b1, b2, b3);

		return toBounds(collectPoints(b0, b1, b2, b3));
	}

	/**
	 * Computes the bezier curve point for the specified parameter.
	 * 
	 * @param a
	 *            The start coordinate of the curve.
	 * @param b
	 *            The first control coordinate of the curve.
	 * @param c
	 *            The second control coordinate of the curve.
	 * @param d
	 *            The end coordinate of the curve.
	 * @param t
	 *            The parameter specifying the point on the curve.
	 * @return The result coordinate.
	 */
	private static double evaluateCubic(final double a, final double b, final double c, final double d, double t) {
		// Power form of the cubic Bezier; t 0 gives a and t 1 gives d.
		return (d - 3 * c + 3 * b - a) * MathUtils.pow(t, 3) + (3 * c - 6 * b + 3 * a) * MathUtils.pow(t, 2) + (3 * b - 3 * a) * t + a;
	}

	private static double cubicCoefficient(final double p0, final double p1, final double p2, final double p3) {
		// The derivative is divided by t squared, t and 1, giving these three coefficients.
		return 3 * p3 - 9 * p2 + 9 * p1 - 3 * p0;
	}

	private static double quadraticCoefficient(final double p0, final double p1, final double p2) {
		return 6 * p2 - 12 * p1 + 6 * p0;
	}

	private static double linearCoefficient(final double p0, final double p1) {
		return 3 * p1 - 3 * p0;
	}

	private static double discriminant(final double a, final double b, final double c) {
		double res = MathUtils.pow(b, 2) - 4 * a * c;
		return res;
	}

	/**
	 * Returns root of sqr equation.
	 * 
	 * @param a
	 *            the a.
	 * @param b
	 *            the b.
	 * @param c
	 *            the c
	 * @param positive
	 *            If set to <c>true</c> then positive, otherwise negative.
	 * @return The value.
	 */
	private static double quadraticRoot(double a, double b, double c, boolean positive) {
		double D = discriminant(a, b, c);
		// Returns one root of the quadratic derivative, the sign chosen by positive; needs a not
		// zero.
		double result = (-b + MathUtils.sqrt(D) * (positive ? 1.0 : -1.0)) / (2 * a);
		return result;
	}

	/**
	 * Computes the roots of bezier curve.
	 * 
	 * @param b0
	 *            The start point.
	 * @param b1
	 *            The first control point.
	 * @param b2
	 *            The second control point.
	 * @param b3
	 *            The end point.
	 */
	private void computeRoots(final PathPoint b0, final PathPoint b1, final PathPoint b2, final PathPoint b3) {
		// check only x roots
		{
			final double a = cubicCoefficient(b0.getX(), b1.getX(), b2.getX(), b3.getX());
			final double b = quadraticCoefficient(b0.getX(), b1.getX(), b2.getX());
			final double c = linearCoefficient(b0.getX(), b1.getX());
			collectRoots(a, b, c);
		}

		// check only y roots
		{
			final double a = cubicCoefficient(b0.getY(), b1.getY(), b2.getY(), b3.getY());
			final double b = quadraticCoefficient(b0.getY(), b1.getY(), b2.getY());
			final double c = linearCoefficient(b0.getY(), b1.getY());
			collectRoots(a, b, c);
		}

	}

	/**
	 * Collect the points of bezier curve.
	 * 
	 * @param b0
	 *            The start point.
	 * @param b1
	 *            The first control point.
	 * @param b2
	 *            The second control point.
	 * @param b3
	 *            The end point.
	 * @return The list of curve points
	 */
	private List<PathPoint> collectPoints(final PathPoint b0, final PathPoint b1, final PathPoint b2,
			final PathPoint b3) {
		final List<PathPoint> result = new List<PathPoint>();
		// The endpoints are always included, so a curve with no roots in 0 to 1 still gets bounds.
		result.addItem(b0.copy());
		result.addItem(b3.copy());
		for (int i = 0; i < pointCount; i++) {
			final double t = roots[i];
			final double x = evaluateCubic(b0.getX(), b1.getX(), b2.getX(), b3.getX(), t);
			final double y = evaluateCubic(b0.getY(), b1.getY(), b2.getY(), b3.getY(), t);
			result.addItem(new PathPoint((float) x, (float) y));
		}
		return result;
	}

	/**
	 * Converts points to rectangle.
	 * 
	 * @param points
	 *            The points.
	 * @return The rectangle value.
	 */
	private static RectangleD toBounds(final List<PathPoint> points) {
		// The limits start at the largest float, so the first point replaces them.
		float minx = Float.MAX_VALUE;
		float miny = Float.MAX_VALUE;
		float maxx = -Float.MAX_VALUE;
		float maxy = -Float.MAX_VALUE;

		final Iterator<PathPoint> iterator = points.iterator();
		try {
			while (iterator.hasNext()) {
				final PathPoint point = iterator.next();
				minx = MathUtils.min(point.getX(), minx);
				miny = MathUtils.min(point.getY(), miny);
				maxx = MathUtils.max(point.getX(), maxx);
				maxy = MathUtils.max(point.getY(), maxy);
			}
		} finally {
			if (ValueConverter.isInstance(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
		return new RectangleD(minx, miny, maxx - minx, maxy - miny);
	}

	private void collectRoots(double a, double b, double c) {
		double D = discriminant(a, b, c);

		// A negative discriminant means the derivative has no real zero, so that axis adds no
		// extreme.
		if (D < 0) {

			return;
		}

		// With a zero leading coefficient the derivative is linear and has one root, or none when
		// b is also zero.
		if (a == 0) {
			// not a quadratic equation
			if (b != 0)
				// one root exist
				addRoot(-c / b);
		} else if (D == 0) {
			// two coincident roots - save as one
			addRoot(quadraticRoot(a, b, c, true));
		} else {
			// different roots
			addRoot(quadraticRoot(a, b, c, true));
			addRoot(quadraticRoot(a, b, c, false));
		}
	}

	private void addRoot(double t) {
		// Only roots with t from 0 to 1 lie on the drawn curve.
		if ((t < 0) || (1 < t)) {
			return;
		}
		roots[pointCount] = t;
		pointCount++;

	}
}
