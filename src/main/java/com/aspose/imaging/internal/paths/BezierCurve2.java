/*
 * Holds a cubic Bézier curve as four points and turns it into a short list of point triples.
 * flatten splits the curve at its parameter midpoint, splits each half again, and maps each of the
 * four pieces to its start, averaged control point and end. The three-point constructor raises a
 * quadratic curve to the equivalent cubic. Points live in field objects, and the copy methods
 * write coordinates between those objects rather than swapping references. Equality compares all
 * four points.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.system.collections.Generic.List;

public class BezierCurve2 extends com.aspose.imaging.internal.enums.CloneableBase
{
	private final PathPoint startPoint = new PathPoint();
	/**
	 * Not final, unlike the end points, because the three-point constructor replaces both control
	 * points with newly built objects.
	 */
	private PathPoint controlPoint1 = new PathPoint();
	private PathPoint controlPoint2 = new PathPoint();
	private final PathPoint endPoint = new PathPoint();
	
	public BezierCurve2()
	{
	}
	
	public BezierCurve2(PathPoint start, PathPoint control, PathPoint end)
	{
		start.copyTo(startPoint);
		// Each control point lies two thirds of the way from an end point toward the quadratic
		// control point, which gives the same curve in cubic form.
		controlPoint1 = new PathPoint(blend(start.getX(), control.getX()), blend(start.getY(), control.getY()));
		controlPoint2 = new PathPoint(blend(end.getX(), control.getX()), blend(end.getY(), control.getY()));
		end.copyTo(endPoint);
	}

	private static float blend(float from, float to)
	{
		// Weighted mean with one part from and two parts to: from 0 and to 3 give (0 + 6) / 3 = 2.
		return (from + 2.0f * to) / 3.0f;
	}

	public PathPoint getStartPoint()
	{
		return this.startPoint;
	}
	
	/**
	 * Despite the name, this copies the given point's coordinates into this curve's start point,
	 * following the source-then-destination use of copyTo in the constructor; the other three
	 * copy...To methods work the same way.
	 */
	public void copyStartPointTo(PathPoint value)
	{
		value.copyTo(this.startPoint);
	}

	public PathPoint getControlPoint1()
	{
		return this.controlPoint1;
	}
	
	public void copyControlPoint1To(PathPoint value)
	{
		value.copyTo(this.controlPoint1);
	}

	public PathPoint getControlPoint2()
	{
		return this.controlPoint2;
	}
	
	public void copyControlPoint2To(PathPoint value)
	{
		value.copyTo(this.controlPoint2);
	}
	
	public PathPoint getEndPoint()
	{
		return this.endPoint;
	}
	
	public void copyEndPointTo(PathPoint value)
	{
		value.copyTo(this.endPoint);
	}
	
	
	/**
	 * flatten the 2D Bezier curve.
	 */
	public PointTriple[] flatten()	
	{
		return BezierCurve2.flattenCurve(this);
	}
	
	private static PointTriple[] flattenCurve(BezierCurve2 bezier)
	{
		List<BezierCurve2> curves = new List<BezierCurve2>();
		// Depth 4 splits once and recurses on each half with depth 2, which splits once more and
		// stores the pieces, so four sub-curves come back, each covering a quarter of the
		// parameter range.
		BezierCurve2.subdivide(bezier, 4, curves);
		PointTriple[] result = new PointTriple[curves.size()];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = BezierCurve2.toLineSegment(curves.get_Item(i));
		}

		return result;
	}
	
	/**
	 * Approximates the curve by its start point, the midpoint of its control points and its end point.
	 */
	private static PointTriple toLineSegment(BezierCurve2 curve)
	{
		PointTriple result = new PointTriple();
		result.copyFirstTo(curve.startPoint);
		result.copySecondTo(BezierCurve2.midpoint(curve.controlPoint1, curve.controlPoint2));
		result.copyThirdTo(curve.endPoint);
		return result;
	}

	/**
	 * Driver routine to divide the cubic Bezier using algebraic method.
	 */
	private static void subdivide(BezierCurve2 curve, int depth, List<BezierCurve2> curves)
	{
		BezierCurve2[] divisions = BezierCurve2.split(curve);
		// Any depth of 2 or less stores the two halves directly, so even depth 0 yields two
		// curves, while depth 6 halves to 3 and then 1 and yields eight.
		if (depth > 2) 
		{
			int halfDepth = depth / 2;
			for (BezierCurve2 division: divisions) 
			{
				BezierCurve2.subdivide(division, halfDepth, curves);
			}
		}
		else
		{
			for (BezierCurve2 division: divisions) 
			{
				curves.addItem(division);
			}
		}
	}
	
	/**
	 * Helper routine to further divide the cubic Bezier using algebraic method.
	 */
	private static BezierCurve2[] split(BezierCurve2 curve)
	{
		BezierCurve2[] result = new BezierCurve2[2];
		PathPoint p, q, r, s, t;
		// De Casteljau subdivision at t = 0.5: p, q and r average neighbouring points, s and t
		// average those, and u is the point on the curve. With x values 0, 0, 4, 4 this gives p 0,
		// q 2, r 4, s 1, t 3 and u 2.
		p = BezierCurve2.midpoint(curve.startPoint, curve.controlPoint1);
		q = BezierCurve2.midpoint(curve.controlPoint1, curve.controlPoint2);
		r = BezierCurve2.midpoint(curve.controlPoint2, curve.endPoint);
		s = BezierCurve2.midpoint(p, q);
		t = BezierCurve2.midpoint(q, r);
		PathPoint u = BezierCurve2.midpoint(s, t);
		result[0] = new BezierCurve2();
		// The left half runs start, p, s, u and the right half runs u, t, r, end; both share u, so
		// the pieces join without a gap.
		result[0].copyStartPointTo(curve.startPoint);
		result[0].copyControlPoint1To(p);
		result[0].copyControlPoint2To(s);
		result[0].copyEndPointTo(u);
		result[1] = new BezierCurve2();
		result[1].copyStartPointTo(u);
		result[1].copyControlPoint1To(t);
		result[1].copyControlPoint2To(r);
		result[1].copyEndPointTo(curve.endPoint);
		return result;
	}

	/**
	 * Find the midpoint between two points.
	 */
	private static PathPoint midpoint(PathPoint first, PathPoint second)
	{
		return new PathPoint((first.getX() + second.getX()) / 2.0f, (first.getY() + second.getY()) / 2.0f);
	}

	public void copyFrom(BezierCurve2 src)
	{
		// Writes this curve's points into src, so despite its name the argument is the
		// destination; copy and CloneTo rely on that direction.
		this.startPoint.copyTo(src.startPoint);
		this.controlPoint1.copyTo(src.controlPoint1);
		this.controlPoint2.copyTo(src.controlPoint2);
		this.endPoint.copyTo(src.endPoint);
	}
	
	/**
	 * implements a deep copy of "this".
	 */
	public BezierCurve2 copy()
	{
		BezierCurve2 result = new BezierCurve2();
		this.copyFrom(result);
		return result;
	}

	private boolean pointsEqual(BezierCurve2 other)
	{
		return
		ObjectUtils.areEqual(other.startPoint, this.startPoint) && 
		ObjectUtils.areEqual(other.controlPoint1, this.controlPoint1) && 
		ObjectUtils.areEqual(other.controlPoint2, this.controlPoint2) &&
		ObjectUtils.areEqual(other.endPoint, this.endPoint);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectUtils.referenceEquals(null, obj))
		{
			return false;
		}
	
		if (ObjectUtils.referenceEquals(this, obj))
		{
			return true;
		}

		if (!(obj instanceof BezierCurve2))
		{
			return false;
		}
	
		return pointsEqual((BezierCurve2)obj);
	}

	@Override 
	public int hashCode()
	{
		// Combines the four point hashes with bitwise OR, so the order of the points does not
		// change the value.
		return controlPoint1.hashCode() | controlPoint2.hashCode() | endPoint.hashCode() | startPoint.hashCode();
	}

	public static boolean areEqual(BezierCurve2 left, BezierCurve2 right)
	{
		// Calls equals on left, so left must not be null; a null right returns false.
		return left.equals(right);
	}
	
	@Override
	public Object Clone()
	{
		return this.copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		// The target must be a BezierCurve2 or the cast throws ClassCastException; its existing
		// point objects are overwritten in place.
		BezierCurve2 targetCurve2 = (BezierCurve2)target;
	
		this.copyFrom(targetCurve2);
	}
}
