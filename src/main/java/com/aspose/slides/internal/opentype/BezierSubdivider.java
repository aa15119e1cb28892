/*
 * Approximates a cubic Bezier segment by one or two quadratic segments, each given as a start,
 * control and end triple. subdivide checks a flatness measure and either converts the cubic
 * directly through toQuadratic or splits it at its midpoint and converts each half.
 */
package com.aspose.slides.internal.opentype;

public class BezierSubdivider {
	public static Point2[][] subdivide(Point2 p0, Point2 p1, Point2 p2, Point2 p3) {
		// If each control point sits on its nearer endpoint, the curve is a straight line, so the
		// single quadratic gets its control point at the chord midpoint.
		if (p0.getX() == p1.getX() && p0.getY() == p1.getY() && p2.getX() == p3.getX() && p2.getY() == p3.getY()) {
			return new Point2[][] { new Point2[] { p0, new Point2((p0.getX() + p3.getX()) / 2, (p0.getY() + p3.getY()) / 2), p3 } };
		}

		// This is the third difference of the control points, and it is zero for an evenly spaced
		// straight cubic: x values 0, 1, 2, 3 give 3 - 6 + 3 - 0 = 0.
		double ax = p3.getX() - 3 * p2.getX() + 3 * p1.getX() - p0.getX();
		double ay = p3.getY() - 3 * p2.getY() + 3 * p1.getY() - p0.getY();

		// If error is sufficiently small
		if (ax * ax + ay * ay <= 4) {
			return new Point2[][] { toQuadratic(p0, p1, p2, p3) };
		}

		// Do subdivision
		Point2 m = new Point2((p3.getX() + 3 * p2.getX() + 3 * p1.getX() + p0.getX()) / 8, (p3.getY() + 3 * p2.getY() + 3 * p1.getY() + p0.getY()) / 8);

		return new Point2[][] {
				toQuadratic(p0, new Point2((p0.getX() + p1.getX()) / 2, (p0.getY() + p1.getY()) / 2),
						new Point2((p0.getX() + 2 * p1.getX() + p2.getX()) / 4, (p0.getY() + 2 * p1.getY() + p2.getY()) / 4), m),
				toQuadratic(m, new Point2((p3.getX() + p1.getX() + 2 * p2.getX()) / 4, (p3.getY() + p1.getY() + 2 * p2.getY()) / 4),
						new Point2((p3.getX() + p2.getX()) / 2, (p3.getY() + p2.getY()) / 2), p3) };
	}

	private static Point2[] toQuadratic(Point2 p0, Point2 p1, Point2 p2, Point2 p3) {
		// The control point is the average of the two tangent estimates (3*p1 - p0)/2 and (3*p2 -
		// p3)/2.
		double x = (3 * p2.getX() - p3.getX() + 3 * p1.getX() - p0.getX()) / 4;
		double y = (3 * p2.getY() - p3.getY() + 3 * p1.getY() - p0.getY()) / 4;
		return new Point2[] { p0, new Point2(x, y), p3 };
	}
}
