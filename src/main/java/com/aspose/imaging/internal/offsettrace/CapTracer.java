/*
 * Replaces the start of a path with a straight lead-in sized by a cap kind. A segment whose end
 * lies within the cap size of the start point only records its chord direction in context.result
 * and advances the current point. The first segment reaching farther is split at a point chosen
 * from the cap size. It is then drawn from the start point, or from a point offset from it, as a
 * line to the split point followed by the rest of the segment, and the context is marked finished.
 */
package com.aspose.imaging.internal.offsettrace;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.stroke.StrokeStyle;
import com.aspose.imaging.internal.planar.AngleUtil;
import com.aspose.imaging.internal.planar.Ray;
import com.aspose.imaging.internal.path.PathItem;
import com.aspose.imaging.internal.curves.CurveSolver;

public class CapTracer extends BasePathTracer<TraceContext>
{

	/**
	 * Cap kind code; computeCapSize and computeOffset handle 17 to 20 and return 0 for any other
	 * value.
	 */
	private int kind;

	public CapTracer(StrokeStyle style, int kind)
	{
		super(style);
		this.kind = kind;
	}

	/**
	 * E.g. with width 2, kind 17 gives 1.45, kinds 18 and 19 give 2, and kind 20 gives 2√3 ≈ 3.46.
	 */
	protected float computeCapSize()
	{
		switch (kind)
		{
			case 17:
				return 0.725f * matrix.getWidth();
			case 18:
				return matrix.getWidth();
			case 19:
				return matrix.getWidth();
			case 20:
				return ((float)java.lang.Math.sqrt(3.0f)) * matrix.getWidth();
		}
		return 0;
	}

	/**
	 * Only kind 20 moves the lead-in's first point, by half its cap size; e.g. √3 ≈ 1.73 for width
	 * 2.
	 */
	protected float computeOffset()
	{
		switch (kind)
		{
			case 17:
				return 0.0f;
			case 18:
				return 0.0f;
			case 19:
				return 0.0f;
			case 20:
				return computeCapSize() / 2.0f;
		}
		return 0;
	}

	@Override
	protected TraceContext createContext()
	{
		TraceContext context = new TraceContext();
		// The full cap size, not half of it, is stored in halfWidth, and every segment method
		// compares distances against it.
		context.halfWidth = computeCapSize();
		return context;
	}

	@Override
	protected void lineTo(TraceContext context)
	{
		float endX = context.points[0];
		float endY = context.points[1];
		float prevX = context.lastX;
		float prevY = context.lastY;
		double segmentLength = AngleUtil.distance(context.startX, context.startY, endX, endY);
		float offset = computeOffset();
		// With a positive cap size the offset test always passes, because the offset is 0 or half
		// the size, so the branch turns on segment length. A cap size of 0 always takes the else
		// branch.
		if (segmentLength < context.halfWidth && java.lang.Math.abs(offset) < context.halfWidth)
		{
			// Too short to leave the cap: only the unit chord direction is kept, and nothing is
			// appended.
			float[] tangent = VectorMath.unitVector(context.startX, context.startY, endX, endY);
			context.result = new PathPoint(tangent[0], tangent[1]);
		}
		else
		{
			PathPoint startPoint = new PathPoint(context.startX, context.startY);
			PathPoint intersection = pickIntersection(context.halfWidth, context.startX, context.startY, prevX, prevY, endX, endY);
			PathPoint controlPoint = startPoint;
			// Kind 20 begins at the point AngleUtil.offsetPoint derives from the ray towards the
			// split point and the offset, instead of at the start point.
			if (offset != 0)
			{
				Ray ray = new Ray(startPoint, intersection);
				controlPoint = AngleUtil.offsetPoint(ray, startPoint, intersection, offset);
			}
			// While the current point is still the start point, the line runs straight to the end;
			// otherwise the split point is added as a corner first.
			if (context.startX == prevX && context.startY == prevY)
			{
				context.path.append(PathItem.moveTo(controlPoint.getX(), controlPoint.getY()));
				context.path.append(PathItem.lineTo(endX, endY));
			}
			else
			{
				context.path.append(PathItem.moveTo(controlPoint.getX(), controlPoint.getY()));
				context.path.append(PathItem.lineTo(intersection.getX(), intersection.getY()));
				context.path.append(PathItem.lineTo(endX, endY));
			}
			// result becomes the unit direction from the start point to the split point, replacing
			// any direction recorded by earlier short segments.
			float[] tangent = VectorMath.unitVector(context.startX, context.startY, intersection.getX(), intersection.getY());
			context.result = new PathPoint(tangent[0], tangent[1]);
			context.hasSegments = true;
			context.finished = true;
		}
		setCurrentPoint(context, endX, endY);
	}

	@Override
	protected void quadTo(TraceContext context)
	{
		float controlX = context.points[0];
		float controlY = context.points[1];
		float endX = context.points[2];
		float endY = context.points[3];
		double segmentLength = AngleUtil.distance(context.startX, context.startY, endX, endY);
		float offset = computeOffset();
		if (segmentLength < context.halfWidth && java.lang.Math.abs(offset) < context.halfWidth)
		{
			float[] tangent = VectorMath.unitVector(context.startX, context.startY, endX, endY);
			context.result = new PathPoint(tangent[0], tangent[1]);
		}
		else
		{
			// t comes from the cap size measured from the start point, but the curve itself is
			// evaluated from the current point.
			float t = findParameter(context.halfWidth, context.startX, context.startY, context.lastX, context.lastY, controlX, controlY, endX, endY);
			PathPoint mid = AngleUtil.quadPoint(t, context.lastX, context.lastY, controlX, controlY, endX, endY);
			PathPoint startPoint = new PathPoint(context.startX, context.startY);
			PathPoint controlPoint = startPoint;
			if (offset != 0)
			{
				Ray ray = new Ray(startPoint, mid);
				controlPoint = AngleUtil.offsetPoint(ray, startPoint, mid, offset);
			}
			context.path.append(PathItem.moveTo(controlPoint.getX(), controlPoint.getY()));
			context.path.append(PathItem.lineTo(mid.getX(), mid.getY()));
			float[] left = new float[8];
			float[] right = new float[8];
			// keep only the part of the curve that lies beyond the cap
			CurveSolver.subdivide(t, new float[]{context.lastX, context.lastY, controlX, controlY, endX, endY}, 0, left, 0, right, 0);
			// The right half of the subdivision begins at the split point, so only its control
			// point and end are appended after the line.
			context.path.append(PathItem.quadTo(right[0 + 2], right[0 + 3], right[0 + 4], right[0 + 5]));
			endX = right[0 + 4];
			endY = right[0 + 5];
			float[] tangent = VectorMath.unitVector(context.startX, context.startY, mid.getX(), mid.getY());
			context.result = new PathPoint(tangent[0], tangent[1]);
			context.hasSegments = true;
			context.finished = true;
		}
		setCurrentPoint(context, endX, endY);
	}

	@Override
	protected void curveTo(TraceContext context)
	{
		float ctrl1X = context.points[0];
		float ctrl1Y = context.points[1];
		float ctrl2X = context.points[2];
		float ctrl2Y = context.points[3];
		float endX = context.points[4];
		float endY = context.points[5];
		double segmentLength = AngleUtil.distance(context.startX, context.startY, endX, endY);
		float offset = computeOffset();
		if (segmentLength < context.halfWidth && java.lang.Math.abs(offset) < context.halfWidth)
		{
			float[] tangent = VectorMath.unitVector(context.startX, context.startY, endX, endY);
			context.result = new PathPoint(tangent[0], tangent[1]);
		}
		else
		{
			// Same steps as quadTo, applied to a cubic: t from findParameterInRange, the split
			// point, the lead-in line, then the right half of the subdivision as one cubic.
			float t = findParameterInRange(context.halfWidth, context.startX, context.startY, context.lastX, context.lastY, ctrl1X, ctrl1Y, ctrl2X, ctrl2Y, endX, endY);
			PathPoint mid = AngleUtil.cubicPoint(t, context.lastX, context.lastY, ctrl1X, ctrl1Y, ctrl2X, ctrl2Y, endX, endY);
			PathPoint startPoint = new PathPoint(context.startX, context.startY);
			PathPoint controlPoint = startPoint;
			if (offset != 0)
			{
				Ray ray = new Ray(startPoint, mid);
				controlPoint = AngleUtil.offsetPoint(ray, startPoint, mid, offset);
			}
			context.path.append(PathItem.moveTo(controlPoint.getX(), controlPoint.getY()));
			context.path.append(PathItem.lineTo(mid.getX(), mid.getY()));
			float[] left = new float[8];
			float[] right = new float[8];
			// keep only the part of the curve that lies beyond the cap
			CurveSolver.subdivide(t, new float[]{context.lastX, context.lastY, ctrl1X, ctrl1Y, ctrl2X, ctrl2Y, endX, endY}, 0, left, 0, right, 0);
			context.path.append(PathItem.cubicTo(right[0 + 2], right[0 + 3], right[0 + 4], right[0 + 5], right[0 + 6], right[0 + 7]));
			endX = right[0 + 6];
			endY = right[0 + 7];
			float[] tangent = VectorMath.unitVector(context.startX, context.startY, mid.getX(), mid.getY());
			context.result = new PathPoint(tangent[0], tangent[1]);
			context.hasSegments = true;
			context.finished = true;
		}
		// The segment end becomes the current point, so the next segment continues from it.
		context.lastX = endX;
		context.lastY = endY;
	}

}
