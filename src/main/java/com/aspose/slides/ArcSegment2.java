/*
 * Holds a circular arc as center, radius, start and end angles in degrees, and a direction flag,
 * copied by value through copyTo, copy and both clone methods. The geometric constructor derives
 * every field from a chord given as a Segment2D, a signed height that sets the diameter, arc
 * lengths trimmed from the ends, a direction, and a reference point that picks one of the two
 * possible centers. equals compares all six fields exactly.
 */
package com.aspose.slides;

import com.aspose.slides.internal.common.CloneableValue;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;

class ArcSegment2 extends CloneableValue
{
	private double centerX;
	private double centerY;
	private double radius;
	private double startAngle;
	private double endAngle;
	private boolean reversed;

	@Override
	public Object clone()
	{
		return copy();
	}

	/**
	 * Compares with ==, so arcs whose angles differ by 360 or by rounding are not equal.
	 */
	private boolean stateEquals(ArcSegment2 other)
	{
		return other.centerX == centerX
			&& other.centerY == centerY
			&& other.radius == radius
			&& other.startAngle == startAngle
			&& other.endAngle == endAngle
			&& other.reversed == reversed;
	}

	@Override
	public boolean equals(Object value)
	{
		if (ObjectHelper.referenceEquals(null, value))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals((ArcSegment2)this, value))
		{
			return true;
		}
		if (!(value instanceof ArcSegment2))
		{
			return false;
		}
		return stateEquals((ArcSegment2)value);
	}

	public final double getCenterX()
	{
		return centerX;
	}

	public final double getCenterY()
	{
		return centerY;
	}

	public final double getRadius()
	{
		return radius;
	}

	public final double getDiameter()
	{
		return radius * 2.0f;
	}

	public final double getStartAngle()
	{
		return startAngle;
	}

	public final double getEndAngle()
	{
		return endAngle;
	}

	public final boolean isReversed()
	{
		return reversed;
	}

	public ArcSegment2()
	{
	}

	public ArcSegment2(double cx, double cy, double r, double sa, double ea, boolean rev)
	{
		centerX = cx;
		centerY = cy;
		radius = r;
		startAngle = sa;
		endAngle = ea;
		reversed = rev;
	}

	/**
	 * Nothing is stored until the end, where the chosen center, radius and normalized angles are
	 * written.
	 */
	public ArcSegment2(double maxHeight, Segment2D ellipseInfo,
	                   double startArcLength, double endArcLength, boolean ccw, PointD2 pathCenterPoint)
	{
		BoundsPoint ort = ellipseInfo.getVector().getNormal()
			.getUnit();
		// A height shorter than the chord is raised to the chord length with its sign kept, so the
		// radius is at least half the chord and the square root below stays real; for a chord of
		// 10 a height of 4 becomes 10, giving radius 5, delta 0 and a center on the midpoint.
		if (MathHelper.abs(maxHeight) < ellipseInfo.getLength())
		{
			maxHeight = maxHeight < 0.0 ? -ellipseInfo.getLength() : ellipseInfo.getLength();
		}
		// The radius is half the absolute height: a height of -26 over a chord of 10 gives radius
		// 13 and delta sqrt(169 - 25) = 12.
		double radius = MathHelper.abs(maxHeight / 2.0f);
		// Distance from the chord midpoint to the circle center along the chord's normal
		double delta = MathHelper.sqrt(
			MathHelper.pow(radius, 2.0f) - MathHelper.pow(ellipseInfo.getLength() / 2.0f
				, 2.0f));
		// The two candidate centers sit delta apart on either side of the chord midpoint, along
		// its unit normal.
		PointD2 p1 = new PointD2(
			ellipseInfo.getMidPoint().getX() - ort.getX()
				* delta,
			ellipseInfo.getMidPoint().getY() - ort.getY() * delta
		);
		PointD2 p2 = new PointD2(
			ellipseInfo.getMidPoint().getX() + ort.getX()
				* delta,
			ellipseInfo.getMidPoint().getY() + ort.getY() * delta
		);
		// Use the candidate center nearer to the path center
		PointD2 rotationCenterPoint =
			(MathUtil.distance(p1.copy(), pathCenterPoint.copy())
				< MathUtil.distance(p2.copy(), pathCenterPoint.copy())
				? p1
				: p2).copy();
		// Arc lengths become angles in degrees on this radius; they trim the arc at each end
		// below.
		double lenStart = radiansToDegrees(startArcLength, radius);
		double lenEnd = radiansToDegrees(endArcLength, radius);
		// Angles of the chord endpoints as seen from the chosen center.
		double ptStart = new Segment2D(
			rotationCenterPoint.getX(), rotationCenterPoint.getY(),
			ellipseInfo.getX1(), ellipseInfo.getY1()).getAngle();
		double ptEnd = new Segment2D(
			rotationCenterPoint.getX(), rotationCenterPoint.getY(),
			ellipseInfo.getX2(), ellipseInfo.getY2()).getAngle();
		// A negative height decides which trim length goes to which end, before the flag is
		// combined with the direction.
		reversed = maxHeight < 0.0;

		double startAngle;
		double endAngle;
		if (ccw)
		{
			// When ccw the endpoints are reordered if the sweep between them is under 180 degrees,
			// and in the other branch if it is over 180; the angles pass through one-element
			// arrays so swapFirstElements can hand them back.
			if (normalizedSweep(ptStart, ptEnd) < 180.0)
			{
				Double[] startRef = new Double[]{ptStart};
				Double[] endRef = new Double[]{ptEnd};
				CommonUtils.swapFirstElements(startRef, endRef);
				ptStart = startRef[0];
				ptEnd = endRef[0];
			}
			startAngle = ptStart + (reversed ? lenStart : lenEnd);
			endAngle = ptEnd + (reversed ? -lenEnd : -lenStart);
		}
		else
		{
			if (normalizedSweep(ptStart, ptEnd) > 180.0)
			{
				Double[] startRef = new Double[]{ptStart};
				Double[] endRef = new Double[]{ptEnd};
				CommonUtils.swapFirstElements(startRef, endRef);
				ptStart = startRef[0];
				ptEnd = endRef[0];
			}
			startAngle = ptStart + (reversed ? lenEnd : lenStart);
			endAngle = ptEnd + (reversed ? -lenStart : -lenEnd);
		}
		// The stored flag is true when exactly one of negative height and ccw holds.
		reversed ^= ccw;
		centerX = rotationCenterPoint.getX();
		centerY = rotationCenterPoint.getY();
		this.radius = radius;
		// Angles are normalized by MathUtil only after trimming, so trims that cross zero are
		// wrapped.
		this.startAngle = MathUtil.normalizeAngle(startAngle);
		this.endAngle = MathUtil.normalizeAngle(endAngle);
	}

	/**
	 * Keeps center, angles and flag; only the radius changes.
	 */
	public final ArcSegment2 withRadius(double newRadius)
	{
		return new ArcSegment2(
			centerX,
			centerY,
			newRadius,
			startAngle,
			endAngle,
			reversed
		);
	}

	public final double arcAngleOf(double arcLength)
	{
		return radiansToDegrees(arcLength, this.radius);
	}

	/**
	 * Converts an arc length to the angle in degrees it spans at the given radius: length 3.14159
	 * on radius 1 gives 180; a zero radius yields infinity, or NaN for zero length.
	 */
	private static double radiansToDegrees(double arcLength, double radius)
	{
		return (180.0 * arcLength / (3.141592653589793 * radius));
	}

	/**
	 * Sweep from start to end toward larger angles, adding 360 to end when start is larger: 350 to
	 * 10 gives 20, 10 to 350 gives 340, equal angles give 0.
	 */
	private static double normalizedSweep(double startAngle, double endAngle)
	{
		double sweep = startAngle > endAngle
			? endAngle + 360
			: endAngle;
		return sweep - startAngle;
	}

	/**
	 * Overwrites every field of dstValue; copy and both clone methods go through here.
	 */
	public void copyTo(ArcSegment2 dstValue)
	{
		dstValue.centerX = centerX;
		dstValue.centerY = centerY;
		dstValue.radius = radius;
		dstValue.startAngle = startAngle;
		dstValue.endAngle = endAngle;
		dstValue.reversed = reversed;
	}

	public ArcSegment2 copy()
	{
		ArcSegment2 dstValue = new ArcSegment2();
		copyTo(dstValue);
		return dstValue;
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object dstObject)
	{
		copyTo((ArcSegment2)dstObject);
	}
}
