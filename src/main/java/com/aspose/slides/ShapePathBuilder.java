/*
 * Turns the segment geometry of each shape element into a randomly jittered path made of cubic
 * curves. buildPaths walks each geometry's segment-type bytes and passes move-to, curve and
 * arrowhead segments to the private builders. Those builders emit point lists and map them into
 * rectangle r through PathMath.transformPoints. makeCurve breaks long lines into shorter cubics
 * whose control points come from computeBezierControls, and every random value is drawn through
 * quantize from the one shared SubtractiveRandom. Each call consumes values from that generator,
 * so changing the order or number of calls changes every later shape for the same seed.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.geometry.PathMath;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

class ShapePathBuilder
{
	public static GeometryPath2 [] buildPaths(com.aspose.slides.ms.System.SubtractiveRandom random,
		com.aspose.slides.internal.fs.FloatRectangle r, ShapeElement[] group, int defaultArrowSize)
	{
		GeometryPath2 [] paths = new GeometryPath2[group.length];
		int arrowSize;
		// Mode 1 scales the jitter with the rectangle width: its int conversion plus one, so a
		// width converting to 20 gives 21. Mode 2 uses 45, and any other value uses 35. These
		// exact values also select sizes in makeArrowhead and computeBezierControls.
		if (defaultArrowSize == 1) arrowSize = (TypeChecks.toInt(Float.valueOf(r.getWidth()), 13) + 1);
		else if (defaultArrowSize == 2) arrowSize = 45;
		else arrowSize = 35;

		for (int i = 0; i < group.length; ++i)
		{
			GeometryPath2 path = new GeometryPath2();
			Geometry geometry = group[i].getGeometry();
			PointF2 first = PointF2.EMPTY.asPoint();
			// ii indexes segment types and iii indexes points. Both step together, so they stay
			// equal, and the arrowhead case moves both past the extra points it consumes.
			for (int ii = 0, iii = 0; ii < geometry.getSegmentTypes().length; ++ii, ++iii)
			{
				// The low three bits give the segment kind (0 move, 1 curve, 3 arrowhead). The
				// 0x80 bit, tested below, marks a segment that closes the figure.
				int type = geometry.getSegmentTypes()[ii] & 0xFF & 0x07;

				if (type == 0)
				{
					GeometryPath2 slice = makeMoveTo(geometry.getPoints()[iii].asPoint(), r.Copy());
					path.addSegment(slice.getSegmentTypes(), slice.getPoints());
					geometry.getPoints()[iii].setFrom(first);
				}
				if (type == 1)
				{
					// A curve runs from the previous point to the current one, so a curve segment
					// needs a point before it.
					GeometryPath2 slice = makeCurve(random,
						geometry.getPoints()[iii - 1].asPoint(),
						geometry.getPoints()[iii].asPoint(), r.Copy(), arrowSize);
					path.addSegment(slice.getSegmentTypes(), slice.getPoints());
				}
				if (type == 3)
				{
					// The arrowhead reads the previous point and the next two, so the geometry
					// must hold at least two more points after this one.
					GeometryPath2 slice = makeArrowhead(new PointF2[]
					{
						geometry.getPoints()[iii - 1],
						geometry.getPoints()[iii],
						geometry.getPoints()[iii + 1],
						geometry.getPoints()[iii + 2]
					},
					r.Copy(), arrowSize);
					path.addSegment(slice.getSegmentTypes(), slice.getPoints());
					ii += 2;
					iii += 2;
				}
				// Closing draws a curve back to first and then appends a type-0 marker with no
				// points, ending the subpath.
				if ((geometry.getSegmentTypes()[ii] & 0xFF & 0x80) != 0)
				{
					GeometryPath2 slice = makeCurve(random,
						geometry.getPoints()[iii].asPoint(), first.asPoint(), r.Copy(), arrowSize);
					path.addSegment(slice.getSegmentTypes(), slice.getPoints());
					path.addSegment(new byte[] { 0 }, null);
				}
			}

			// The path size is the rectangle scaled by 12700 and rounded, e.g. width 10 gives
			// 127000.
			path.setHeight(TypeChecks.roundToInt(r.getHeight() * 12700.0f, 13));
			path.setWidth(TypeChecks.roundToInt(r.getWidth() * 12700.0f, 13));
			// The path is stroked only when the element's stroke source equals 1.
			path.setStroked(group[i].getStrokeSource() == 1);
			paths[i] = path;
		}

		return paths;
	}

	private static GeometryPath2 makeMoveTo(
		PointF2 point, final com.aspose.slides.internal.fs.FloatRectangle r)
	{
		List<Byte> types = new List<Byte>();
		List<PointF2> points = new List<PointF2>();
		// A move-to is one point with output type 1, whereas curves and arrowheads emit type 5
		// with three points each.
		types.addItem((byte)1);
		points.addItem(point.asPoint());

		List<PointF2> resultPoints = PathMath.transformPoints(
			points.toArray(new PointF2[0]), r.Copy(), new Matrix2());

		return new GeometryPath2(types, resultPoints);
	}

	private static GeometryPath2 makeCurve(com.aspose.slides.ms.System.SubtractiveRandom random,
		PointF2 point, PointF2 point2, final com.aspose.slides.internal.fs.FloatRectangle r, int arrowSize)
	{
		PointF2[] bezier = null;
		PointF2 bezierPrev = null;
		List<Byte> types = new List<Byte>();
		List<PointF2> points = new List<PointF2>();

		float distance = PathMath.distance(point.asPoint(), point2.asPoint());
		// The target piece length is arrowSize times a random factor drawn between 0.8 and 1.0.
		float divideFactor = arrowSize * quantize(random, 0.8f, 1.0f);

		// While the remaining span is at least twice the piece length, one cubic is emitted toward
		// an intermediate point. Example: distance 140, arrowSize 35 and factor 1.0 give a ratio
		// of 4, so the piece ends at point plus a quarter of the delta.
		while (distance / divideFactor >= 2)
		{
			divideFactor = distance / divideFactor;
			float x = (point.getX() + (point2.getX() - point.getX()) / TypeChecks.toInt(divideFactor, 13));
			float y = (point.getY() + (point2.getY() - point.getY()) / TypeChecks.toInt(divideFactor, 13));
			PointF2 midPoint = new PointF2(x, y);
			PointF2[] subElements = computeBezierControls(random, point.asPoint(), midPoint.asPoint(), arrowSize);

			if (bezier != null)
			{
				// Reflecting the previous second control through point keeps the joint smooth:
				// with point (10,10) and previous control (8,6), the new first control is (12,14).
				subElements[0] = new PointF2(
					point.getX() + (point.getX() - bezier[1].getX()),
					point.getY() + (point.getY() - bezier[1].getY()));
			}

			points.addItem(subElements[0].asPoint());
			points.addItem(subElements[1].asPoint());
			points.addItem(midPoint.asPoint());
			midPoint.setFrom(point);
			types.addItem((byte)5);
			bezier = subElements;
			distance = PathMath.distance(point.asPoint(), point2.asPoint());
			divideFactor = arrowSize * quantize(random, 0.8f, 1.0f);
		}

		// The last cubic always ends exactly at point2, so the path reaches the segment end
		// whatever the random pieces did.
		PointF2[] lastElements = computeBezierControls(random, point.asPoint(), point2.asPoint(), arrowSize);

		if (bezier != null)
		{
			lastElements[0] = new PointF2(
				point.getX() + (point.getX() - bezier[1].getX()),
				point.getY() + (point.getY() - bezier[1].getY()));
		}

		points.addItem(lastElements[0].asPoint());
		points.addItem(lastElements[1].asPoint());
		points.addItem(point2.asPoint());
		types.addItem((byte)5);

		List<PointF2> resultPoints = PathMath.transformPoints(
			points.toArray(new PointF2[0]), r.Copy(),
			new Matrix2());

		return new GeometryPath2(types, resultPoints);
	}

	private static GeometryPath2 makeArrowhead(
		PointF2[] source, final com.aspose.slides.internal.fs.FloatRectangle r, int arrowSize)
	{
		List<Byte> types = new List<Byte>();
		List<PointF2> resultList = new List<PointF2>();
		types.addItem((byte)5);
		float size = 10f;
		if (arrowSize == 35) size = 6;
		else if (arrowSize == 45) size = 8;
		// Both handles are offset from the arrow points by a fraction of the neighbouring span:
		// size 6 for arrowSize 35, 8 for 45, else 10. Example: source0 (0,0), source1 (12,6) and
		// size 6 give dx 2, dy 1 and a first control of (14,5).
		float dx = MathHelper.abs(source[1].getX() - source[0].getX()) / size;
		float dy = MathHelper.abs(source[1].getY() - source[0].getY()) / size;
		resultList.addItem(new PointF2(source[1].getX() + dx, source[1].getY() - dy));
		dx = MathHelper.abs(source[3].getX() - source[2].getX()) / size;
		dy = MathHelper.abs(source[3].getY() - source[2].getY()) / size;
		resultList.addItem(new PointF2(source[2].getX() - dx, source[2].getY() + dy));
		resultList.addItem(source[3].asPoint());

		List<PointF2> result = PathMath.transformPoints(
			resultList.toArray(new PointF2[0]), r.Copy(),
			new Matrix2());

		return new GeometryPath2(types, result);
	}

	// Computes two randomly bent control points for a cubic Bezier from point to point2.
	private static PointF2[] computeBezierControls(
		com.aspose.slides.ms.System.SubtractiveRandom random,
		PointF2 point, PointF2 point2, int arrowSize)
	{
		PointF2[] precomputedPoints = (PointF2[]) com.aspose.slides.ms.System.ArrayHelper.toJavaArray(
			com.aspose.slides.ms.System.ArrayHelper.createInstance(TypeChecks.toRuntimeType(PointF2.class), 2));
		// Because the divisor is drawn from 2 to 5, the anchors sit between a half and a fifth of
		// the way in from each end.
		float signCorrect = quantize(random, 2.0f, 5.0f);
		float dx = (point2.getX() - point.getX()) / MathHelper.abs(signCorrect);
		float dy = (point2.getY() - point.getY()) / MathHelper.abs(signCorrect);
		float scale = 10f;
		if (arrowSize == 45) scale = 25f;

		float distance = PathMath.distance(point.asPoint(), point2.asPoint());
		// The bend angle is bounded by distance/scale, capped at 12 either way: distance 60 with
		// scale 10 allows -6 to 6, while distance 300 is held to -12 to 12.
		float edgeFactor = distance / scale;

		float angle = quantize(random, MathHelper.max(-edgeFactor, -12), MathHelper.min(edgeFactor, 12));
		SizeF2 size = PathMath.computeArc(point.asPoint(), point2.asPoint(), angle).getSize();
		PointF2.fromCornerAndSize(
			new PointF2(point.getX() + dx, point.getY() + dy),
			size).setFrom(precomputedPoints[0]);

		angle = quantize(random, MathHelper.max(-edgeFactor, -12), MathHelper.min(edgeFactor, 12));
		PathMath.computeArc(point.asPoint(), point2.asPoint(), angle).setSize(size);
		PointF2.fromCornerAndSize(
			new PointF2(point2.getX() - dx, point2.getY() - dy),
			size).setFrom(precomputedPoints[1]);
		return precomputedPoints;
	}

	static float quantize(com.aspose.slides.ms.System.SubtractiveRandom random, float min, float max)
	{
		// Draws an integer between min and max scaled by 10000 (rounded half to even) and scales
		// it back, so results step by 0.0001. For min 0.8 and max 1.0 the draw runs from 8000 to
		// 10000, e.g. 9123 gives 0.9123.
		return (float)random.nextIntRange(
			TypeChecks.toInt(MathHelper.roundToEven(min * 10000.0), 14),
			TypeChecks.toInt(MathHelper.roundToEven(max * 10000.0), 14)) / 10000.0f;
	}
}
