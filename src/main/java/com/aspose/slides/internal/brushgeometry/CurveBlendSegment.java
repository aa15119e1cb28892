/*
 * Builds the hit region for one edge of a curved polygon from an origin point and the edge
 * first→second. Each edge end is pulled toward the origin by the per-axis fractions in mix, giving
 * mixA and mixB, and a meeting point of the lines from the ends through those pulled points is
 * stored in result. contains tests the triangle origin–mixA–mixB and the band between the pulled
 * points and the edge. touches always returns false, so only contains can report a hit.
 */
package com.aspose.slides.internal.brushgeometry;

import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.lz.Geometry2D;
import com.aspose.slides.internal.lz.Segment2D;

public class CurveBlendSegment implements Segment
{
	private final PointF2   origin;
	private final PointF2   first;
	private final PointF2   second;
	private final PointF2   mixA;
	private final PointF2   mixB;
	public final boolean   isDegenerate;
	public final PointF2   result;
	public final Segment2D firstSpan;
	public final Segment2D secondSpan;

	public CurveBlendSegment(PointF2 origin, PointF2 first, PointF2 second, PointF2 mix)
	{
		this.origin = origin;
		this.first  = first;
		this.second = second;

		// Both ends share the same mix, e.g. origin (0,0), first (10,0) and mix (0.5,0.5) give
		// mixA (5,0).
		mixA = blendPoints(origin, first, mix);
		mixB = blendPoints(origin, second, mix);
	
		// When the pulled points lie within the 0.1 tolerance of each other, mixA itself stands in
		// as the meeting point.
		isDegenerate = Geometry2D.nearlyEqual(mixA, mixB, 0.1f);
		if (isDegenerate)
			this.result = mixA;
		else
		{
			Segment2D firstSegment  = new Segment2D(this.first, mixA);
			Segment2D secondSegment = new Segment2D(this.second, mixB);

			// Parallel lines have no intersection, so the midpoint of mixA and mixB is used
			// instead.
			if (firstSegment.isParallel(secondSegment))
			{
				float x = (mixA.getX() + mixB.getX()) / 2f;
				float y = (mixA.getY() + mixB.getY()) / 2f;
				this.result = new PointF2(x, y);
			}
			else
				this.result = firstSegment.intersection(secondSegment);
		}
		// These spans are set in both branches, so they exist even for a degenerate segment.
		this.firstSpan  = new Segment2D(this.first, this.second);
		this.secondSpan = new Segment2D(mixA, mixB);
	}

	@Override
	public boolean contains	(double x, double y)
	{
		return
			insideFirstTriangle(x, y) ||
			insideSecondRegion(x, y);
	}

	@Override
	public boolean touches	(double x, double y)
	{
		return false;
	}

	public boolean insideFirstTriangle(double x, double y)
	{
		return Geometry2D.isPointInTriangle(origin, mixA, mixB, x, y);
	}

	public boolean insideSecondRegion(double x, double y)
	{
		// The quadrilateral mixA–first–second–mixB is split along the diagonal mixA–second into
		// two triangles, which with the first triangle cover the whole region.
		return
			Geometry2D.isPointInTriangle(mixA, this.first, this.second, x, y) ||
			Geometry2D.isPointInTriangle(mixA, this.second, mixB, x, y);
	}

	private PointF2 blendPoints	(PointF2 a, PointF2 b, PointF2 mix)
	{
		PointF2 blended = new PointF2();
		blended.setX(interpolate(a.getX(), b.getX(), mix.getX()));
		blended.setY(interpolate(a.getY(), b.getY(), mix.getY()));
		return blended;
	}

	// Moves from a towards b by the fraction t, clamped to [0, 1].
	private float interpolate	(float a, float b, float t)
	{
		// t is clamped first, so t = 1.4 yields b exactly; for a = 10, b = 2, t = 0.25 the result
		// is 10 − 0.25·8 = 8, the same value either branch would give.
		float clamped = (float)Math.max(0, Math.min(t, 1));
		return (a > b)
			? a - clamped * (a - b)
			: a + clamped * (b - a);
	}
}
