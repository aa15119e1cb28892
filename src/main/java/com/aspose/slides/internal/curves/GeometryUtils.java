/*
 * Floating-point geometry helpers for a triangle mesh: tolerance comparisons, side-of-line tests,
 * segment intersection and a cocircularity test. orientation is the core test, and
 * findContainingIndex applies it to the three edges of a Triangle; near-zero determinants are
 * treated as lying on the line.
 */
package com.aspose.slides.internal.curves;

import com.aspose.slides.ms.System.MathHelper;

final class GeometryUtils {
	public static boolean isWithin(double value, double threshold) {
		return MathHelper.abs(value) <= threshold;
	}

	/**
	 * The tolerance scales with the larger magnitude, so with threshold 1e-7 the values 1000 and
	 * 1000.00005 match, but if one value is 0 and the other is not they never match for a
	 * threshold below 1.
	 */
	public static boolean isWithinRelative(double leftValue, double rightValue, double threshold) {
		double maxAbsoluteDelta = MathHelper.max(MathHelper.abs(leftValue), MathHelper.abs(rightValue));
		double actualThreshold = maxAbsoluteDelta * threshold;
		return MathHelper.abs(leftValue - rightValue) <= actualThreshold;
	}

	/**
	 * Each axis is checked separately against a tolerance relative to that axis's larger
	 * magnitude, so two bounds both at x = 0 need exactly equal x.
	 */
	public static boolean isClose(Bounds2 leftBounds, Bounds2 rightBounds, double threshold) {
		double dxThreshold = MathHelper.max(MathHelper.abs(leftBounds.getX()), MathHelper.abs(rightBounds.getX())) * threshold;
		double dyThreshold = MathHelper.max(MathHelper.abs(leftBounds.getY()), MathHelper.abs(rightBounds.getY())) * threshold;
		return MathHelper.abs(leftBounds.getX() - rightBounds.getX()) <= dxThreshold
				&& MathHelper.abs(leftBounds.getY() - rightBounds.getY()) <= dyThreshold;
	}

	/**
	 * Both determinants are twice the signed area of a triangle on ab. Returns 1 when c and d lie
	 * on the same side of line ab, -1 on opposite sides, and 0 when |det2| is at most 1e-7 or det1
	 * is exactly 0. Example: a(0,0), b(1,0), c(0,1), d(0,-1) gives det1 = 1 and det2 = -1, so -1.
	 */
	public static int orientation(Bounds2 a, Bounds2 b, Bounds2 c, Bounds2 d) {
//      create orientation matrix:
//          [ ax ay 1 ]
//      M = [ bx by 1 ]
//          [ cx cy 1 ]
		double det1 = (a.getX() - c.getX()) * (b.getY() - c.getY()) - (b.getX() - c.getX()) * (a.getY() - c.getY());
		double det2 = (a.getX() - d.getX()) * (b.getY() - d.getY()) - (b.getX() - d.getX()) * (a.getY() - d.getY());

		if (isWithin(det2, 1e-7)) {
			return 0;
		}

		if (det2 * det1 > 0) {
			return 1;
		}

		if (det2 * det1 < 0) {
			return -1;
		}

		return 0;
	}

	/**
	 * Edge i is tested against vertex i, and the point counts as contained when no test reports
	 * the opposite side. index[0] then becomes the number of zero results, 0 when strictly inside
	 * and 1 on one edge line; it stays -1 when false is returned.
	 */
	public static boolean findContainingIndex(Cell2 node, Triangle polygon, int[] index) {
		index[0] = -1;
		int a = orientation(polygon.getEdges()[0].getEndpoints()[0].getBounds().getPoint(), polygon.getEdges()[0].getEndpoints()[1].getBounds().getPoint(), polygon.getVertex(0).getBounds().getPoint(), node.getBounds().getPoint());
		int b = orientation(polygon.getEdges()[1].getEndpoints()[0].getBounds().getPoint(), polygon.getEdges()[1].getEndpoints()[1].getBounds().getPoint(), polygon.getVertex(1).getBounds().getPoint(), node.getBounds().getPoint());
		int c = orientation(polygon.getEdges()[2].getEndpoints()[0].getBounds().getPoint(), polygon.getEdges()[2].getEndpoints()[1].getBounds().getPoint(), polygon.getVertex(2).getBounds().getPoint(), node.getBounds().getPoint());
		if (((a == 0) || (a == 1)) && ((b == 0) || (b == 1)) && ((c == 0) || (c == 1))) {
			index[0] = 3 - (a + b + c);
			return true;
		}

		return false;
	}

	/**
	 * Solves both parametric lines by Cramer's rule, with t along left and u along right, each
	 * accepted up to 1e-7 beyond [0, 1]. Example: (0,0)-(2,0) against (1,-1)-(1,1) gives d = -4, t
	 * = u = 0.5 and the point (1, 0).
	 */
	public static int intersectSegments(Cell2 leftStart, Cell2 leftEnd, Cell2 rightStart, Cell2 rightEnd, Cell2[] intersection) { // note: only true intersections
		double d = (leftStart.getX() - leftEnd.getX()) * (rightEnd.getY() - rightStart.getY()) - (leftStart.getY() - leftEnd.getY()) * (rightEnd.getX() - rightStart.getX());
		double l = (leftStart.getX() - rightStart.getX()) * (rightEnd.getY() - rightStart.getY()) - (leftStart.getY() - rightStart.getY()) * (rightEnd.getX() - rightStart.getX());
		double en = (leftStart.getX() - leftEnd.getX()) * (leftStart.getY() - rightStart.getY()) - (leftStart.getY() - leftEnd.getY()) * (leftStart.getX() - rightStart.getX());
		intersection[0] = null;
		if (MathHelper.abs(d) < 1e-7) {
			return 0; // parallel
		}

		double t = l / d;
		double u = en / d;
		if (-1e-7 <= t && t <= 1.0000001 && -1e-7 <= u && u <= 1.0000001) {
			intersection[0] = new Cell2(leftStart.getX() + t * (leftEnd.getX() - leftStart.getX()), leftStart.getY() + t * (leftEnd.getY() - leftStart.getY()));
			return 1; // intersects inside both segments
		}

		return -1; // intersects outside
	}

	public static boolean isWithinCircumcircle(Cell2 left, Cell2 right, Cell2 bottom, Cell2 apex) {
		// sin(leftAngle + bottomAngle) >= 0, where both angles are taken between the directions to right and apex;
		// each term is a |cross| * dot product pair
		double sinLeftCosBottom = MathHelper.abs((left.getX() - right.getX()) * (left.getY() - apex.getY()) - (left.getX() - apex.getX()) * (left.getY() - right.getY())) * ((bottom.getX() - right.getX()) * (bottom.getX() - apex.getX()) + (bottom.getY() - right.getY()) * (bottom.getY() - apex.getY()));
		double cosLeftSinBottom = ((left.getX() - right.getX()) * (left.getX() - apex.getX()) + (left.getY() - right.getY()) * (left.getY() - apex.getY())) * MathHelper.abs((bottom.getX() - right.getX()) * (bottom.getY() - apex.getY()) - (bottom.getX() - apex.getX()) * (bottom.getY() - right.getY()));
		// The allowed negative margin is 1e-13 of the larger term, so nearly cocircular points
		// return true.
		return sinLeftCosBottom + cosLeftSinBottom >= -(MathHelper.max(MathHelper.abs(sinLeftCosBottom), MathHelper.abs(cosLeftSinBottom)) * 1e-13);
	}
}
