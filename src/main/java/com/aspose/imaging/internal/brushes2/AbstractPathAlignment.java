/*
 * Builds the two offset outlines of a segment from a per-direction offset box that subclasses
 * supply through getNormal. The box's left/top pair shifts points onto one outline and its
 * right/bottom pair onto the other. alignLine turns a start–control–end segment into two
 * quadratics whose control points come from intersecting the shifted tangents. alignCurve fits
 * each cubic outline to the shifted endpoints and midpoint. Both fall back to fillLinePoints,
 * which only offsets the straight chord.
 */
package com.aspose.imaging.internal.brushes2;

import com.aspose.imaging.internal.segments.AlignedCurve;
import com.aspose.imaging.internal.segments.AlignedLine;
import com.aspose.imaging.internal.np.MarginBox;
import com.aspose.imaging.internal.np.SegmentKind;
import com.aspose.imaging.internal.curves.CurveSolver;

import java.util.List;

public abstract class AbstractPathAlignment implements PathAlignment
{
	@Override
	public boolean isCompound()
	{
		return false;
	}

	/**
	 * Throws for every non-compound alignment, so isCompound has to be checked first.
	 */
	@Override
	public List<PathAlignment> getSubAlignments()
	{
		throw new UnsupportedOperationException("Not composite PathAlignment does not support CompoundAlignments");
	}

	@Override
	public boolean isOneSided()
	{
		return false;
	}

	@Override
	public MarginBox getUnitNormal(float dx, float dy)
	{
		MarginBox box = getNormal(dx, dy);
		box.swapCorners();
		return box;
	}

	/**
	 * Reads start, control and end as six floats from offset. A QUAD result holds each outline as
	 * start, control, end; a LINE result fills only entries 0–3, with start and end.
	 */
	@Override
	public AlignedLine alignLine(float[] points, int offset)
	{
		float startLeftX = points[offset + 0];
		float startLeftY = points[offset + 1];
		float midLeftX = points[offset + 2];
		float midLeftY = points[offset + 3];
		float endLeftX = points[offset + 4];
		float endLeftY = points[offset + 5];
		float[] left = new float[6];
		float[] right = new float[6];
		float dx = endLeftX - midLeftX;
		float dy = endLeftY - midLeftY;
		float prevDx = midLeftX - startLeftX;
		float prevDy = midLeftY - startLeftY;
		// The start shifts along the first leg's normal and the end along the second leg's, so
		// each outline end stays perpendicular to its own tangent.
		MarginBox prevNormal = getNormal(prevDx, prevDy);
		MarginBox nextNormal = getNormal(dx, dy);
		left[0 + 0] = startLeftX + prevNormal.left;
		left[0 + 1] = startLeftY + prevNormal.top;
		left[0 + 4] = endLeftX + nextNormal.left;
		left[0 + 5] = endLeftY + nextNormal.top;
		right[0 + 0] = startLeftX + prevNormal.right;
		right[0 + 1] = startLeftY + prevNormal.bottom;
		right[0 + 4] = endLeftX + nextNormal.right;
		right[0 + 5] = endLeftY + nextNormal.bottom;
		float startX = left[0 + 0];
		float startY = left[0 + 1];
		float endX = left[0 + 4];
		float endY = left[0 + 5];
		// control point of the left side is where the shifted tangents meet
		CurveSolver.intersectLines(
				startX,
				startY,
				startX + prevDx,
				startY + prevDy,
				endX,
				endY,
				endX - dx,
				endY - dy,
				left,
				0 + 2);
		float midlX = left[0 + 2];
		float midlY = left[0 + 3];
		// NaN fails both comparisons in isFinite, so it is rejected like an infinity and the right
		// outline is tried next.
		if (isFinite(midlX) && isFinite(midlY))
		{
			// Mirroring through the source control point makes the two control points average to
			// it; e.g. source (5,5) and left (6,4) give right (4,6).
			right[0 + 2] = 2.0f * midLeftX - midlX;
			right[0 + 3] = 2.0f * midLeftY - midlY;
			return new AlignedLine(SegmentKind.QUAD, left, right);
		}
		startX = right[0 + 0];
		startY = right[0 + 1];
		endX = right[0 + 4];
		endY = right[0 + 5];
		CurveSolver.intersectLines(
				startX,
				startY,
				startX + prevDx,
				startY + prevDy,
				endX,
				endY,
				endX - dx,
				endY - dy,
				right,
				0 + 2);
		float midrX = right[0 + 2];
		float midrY = right[0 + 3];
		if (isFinite(midrX) && isFinite(midrY))
		{
			left[0 + 2] = 2.0f * midLeftX - midrX;
			left[0 + 3] = 2.0f * midLeftY - midrY;
			return new AlignedLine(SegmentKind.QUAD, left, right);
		}
		// No finite intersection on either side, so both outlines become offsets of the start–end
		// chord and the control point is ignored.
		fillLinePoints(startLeftX, startLeftY, endLeftX, endLeftY, left, right);
		return new AlignedLine(SegmentKind.LINE, left, right);
	}

	@Override
	public AlignedCurve alignCurve(float[] points, int offset)
	{
		float midLeftX = points[offset + 2];
		float midLeftY = points[offset + 3];
		float midRightX = points[offset + 4];
		float midRightY = points[offset + 5];
		// Cubic point at t = 0.5, (P0 + 3C1 + 3C2 + P3)/8; e.g. x values 0, 0, 8, 8 give 32/8 = 4.
		float midX = (points[offset + 0] + 3.0f * (midLeftX + midRightX) + points[offset + 6])
				/ 8.0f;
		float midY = (points[offset + 1] + 3.0f * (midLeftY + midRightY) + points[offset + 7])
				/ 8.0f;
		float prevX = points[offset + 0];
		float prevY = points[offset + 1];
		float nextX = points[offset + 6];
		float nextY = points[offset + 7];
		float prevDx = midLeftX - prevX;
		float prevDy = midLeftY - prevY;
		float nextDx = nextX - midRightX;
		float nextDy = nextY - midRightY;
		// A control point within a few ulps of its endpoint gives no tangent, so that end takes
		// its direction from the other control point. The tolerance uses the ulp of one y
		// coordinate for both axes.
		boolean hasDegeneratePrev = withinTolerance(prevX, prevY, midLeftX, midLeftY, 6.0f * Math.ulp(midLeftY));
		boolean hasDegenerateNext = withinTolerance(midRightX, midRightY, nextX, nextY, 6.0f * Math.ulp(nextY));
		float[] left = new float[8];
		float[] right = new float[8];
		if (hasDegeneratePrev && hasDegenerateNext)
		{
			fillLinePoints(prevX, prevY, nextX, nextY, left, right);
			return new AlignedCurve(SegmentKind.LINE, left, right);
		}
		if (hasDegeneratePrev)
		{
			prevDx = midRightX - prevX;
			prevDy = midRightY - prevY;
		}
		else if (hasDegenerateNext)
		{
			nextDx = nextX - midLeftX;
			nextDy = nextY - midLeftY;
		}
		// The squared cross product equals norm2 − dot2, so near-equality means parallel or
		// opposite tangents; e.g. (1,0) and (2,0) give 4 and 4. Excluding them also keeps coeff's
		// divisor away from zero.
		float dot = prevDx * nextDx + prevDy * nextDy;
		float dot2 = dot * dot;
		float norm2 = (prevDx * prevDx + prevDy * prevDy)
				* (nextDx * nextDx + nextDy * nextDy);
		// parallel end tangents: the curve is treated as a straight line
		if (CurveSolver.nearlyEqual(dot2, norm2, 4.0f * Math.ulp(dot2)))
		{
			fillLinePoints(prevX, prevY, nextX, nextY, left, right);
			return new AlignedCurve(SegmentKind.LINE, left, right);
		}
		// Three quarters of this vector is the cubic's derivative at t = 0.5, so its normal
		// offsets the midpoint.
		float deltaX = midRightX + nextX - prevX - midLeftX;
		float deltaY = midRightY + nextY - prevY - midLeftY;
		MarginBox prevNormal = getNormal(prevDx, prevDy);
		MarginBox deltaNormal = getNormal(deltaX, deltaY);
		MarginBox nextNormal = getNormal(nextDx, nextDy);
		float startLeftX = prevX + prevNormal.left;
		float startLeftY = prevY + prevNormal.top;
		float midLeftShiftedX = midX + deltaNormal.left;
		float midLeftShiftedY = midY + deltaNormal.top;
		float endLeftX = nextX + nextNormal.left;
		float endLeftY = nextY + nextNormal.top;
		// The controls are start + a·prevD and end + b·nextD, chosen so the new cubic's t = 0.5
		// point lands on the shifted midpoint M. That gives a·prevD + b·nextD = (4/3)(2M − S − E),
		// solved by Cramer's rule with 4/3 over the determinant.
		float coeff = 4.0f / (3.0f * (prevDx * nextDy - prevDy * nextDx));
		float deltaLeftX = 2.0f * midLeftShiftedX - startLeftX - endLeftX;
		float deltaLeftY = 2.0f * midLeftShiftedY - startLeftY - endLeftY;
		float left_a = coeff * (nextDy * deltaLeftX - nextDx * deltaLeftY);
		float left_b = coeff * (prevDx * deltaLeftY - prevDy * deltaLeftX);
		left[0] = startLeftX;
		left[1] = startLeftY;
		left[2] = startLeftX + left_a * prevDx;
		left[3] = startLeftY + left_a * prevDy;
		left[4] = endLeftX + left_b * nextDx;
		left[5] = endLeftY + left_b * nextDy;
		left[6] = endLeftX;
		left[7] = endLeftY;
		float startRightX = prevX + prevNormal.right;
		float startRightY = prevY + prevNormal.bottom;
		float midRightShiftedX = midX + deltaNormal.right;
		float midRightShiftedY = midY + deltaNormal.bottom;
		float endRightX = nextX + nextNormal.right;
		float endRightY = nextY + nextNormal.bottom;
		float deltaRightX = 2.0f * midRightShiftedX - startRightX - endRightX;
		float deltaRightY = 2.0f * midRightShiftedY - startRightY - endRightY;
		float right_a = coeff * (nextDy * deltaRightX - nextDx * deltaRightY);
		float right_b = coeff * (prevDx * deltaRightY - prevDy * deltaRightX);
		right[0] = startRightX;
		right[1] = startRightY;
		right[2] = startRightX + right_a * prevDx;
		right[3] = startRightY + right_a * prevDy;
		right[4] = endRightX + right_b * nextDx;
		right[5] = endRightY + right_b * nextDy;
		right[6] = endRightX;
		right[7] = endRightY;
		return new AlignedCurve(SegmentKind.CURVE, left, right);
	}

	/**
	 * Both chord ends use the one normal of the start-to-end direction.
	 */
	private void fillLinePoints(float startX, float startY, float endX, float endY, float[] left, float[] right)
	{
		float dx = endX - startX;
		float dy = endY - startY;
		MarginBox normal = getNormal(dx, dy);
		left[0 + 0] = startX + normal.left;
		left[0 + 1] = startY + normal.top;
		left[0 + 2] = endX + normal.left;
		left[0 + 3] = endY + normal.top;
		right[0 + 0] = startX + normal.right;
		right[0 + 1] = startY + normal.bottom;
		right[0 + 2] = endX + normal.right;
		right[0 + 3] = endY + normal.bottom;
	}

	private static boolean isFinite(float value)
	{
		return -1.0f / 0.0f < value && value < 1.0f / 0.0f;
	}

	private static boolean withinTolerance(
		float aX,
		float aY,
		float bX,
		float bY,
		float tolerance)
	{
		assert (tolerance > 0.0f) : "";
		return CurveSolver.nearlyEqual(aX, bX, tolerance) && CurveSolver.nearlyEqual(aY, bY, tolerance);
	}

}
