/*
 * Measures a path from its points and, when an outline is given, from its stroke. Every point is
 * padded by half the line width. For join type 0, sharp corners add their miter tip, and
 * arrowheads at either end add their transformed shapes. The join and arrowhead steps need at
 * least three and at least two points, so by the time they run the flag has already been set by
 * the point loop.
 */
package com.aspose.imaging.internal.cmxbounds;

import com.aspose.imaging.Matrix;
import com.aspose.imaging.PointF;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxPathPointSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxPathSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxOutline;
import com.aspose.imaging.internal.bounds.BoundsCalculator;
import com.aspose.imaging.internal.cmxreader2.PathPointConverter;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.functions.Delegates;
import com.aspose.imaging.internal.io.AngleConverter;
import com.aspose.imaging.internal.io.Vector2F;
import com.aspose.imaging.internal.linq.EnumerableFactory;

public class PathBoundsCalculator extends BoundsCalculator<CmxPathSpec> {
	public PathBoundsCalculator(CmxPathSpec spec)
	{
		super(spec);
	}

	@Override
	public void accumulate(CmxOutline outline, PointF[] min, PointF[] max, boolean[] wasTouched)
	{
		float penWidth = outline != null ? outline.getLineWidth() : 0;

		CmxPathPointSpec[] points = spec.getPoints();
		for (CmxPathPointSpec point : points)
		{
			includeMax(min, point.getX(), point.getY(), penWidth);
			includeMin(max, point.getX(), point.getY(), penWidth);

			// The flag is set only inside the loop, so a path with no points leaves the bounds
			// untouched.
			wasTouched[0] = true;
		}

		if (outline != null)
		{
			// Join type 0 is the only case that adds miter tips.
			if (outline.getJoinType() == 0)
			{
				int lastPointIndex = points.length - 1;
				// Only interior points have both a previous and a next neighbour, so the first and
				// last points are skipped. With fewer than three points the loop does not run.
				for (int i = 1; i < lastPointIndex; i++)
				{
					CmxPathPointSpec point = points[i];
					// A corner is added only for points that are not marked as closing the path
					// and that have jump type 1 or 2.
					if (!point.isClosedPath() && (point.getJumpType() == 2 || point.getJumpType() == 1))
					{
						addMiterJoin(point, points[i - 1], points[i + 1], outline.getLineWidth(), min, max);
					}
				}
			}

			// An arrowhead needs the tip and one neighbour to get its direction, so single-point
			// paths are skipped.
			if (points.length > 1 && (outline.getStartArrowhead() != null || outline.getEndArrowhead() != null))
			{
				if (outline.getStartArrowhead() != null)
				{
					CmxPathPointSpec tip = points[0];
					CmxPathPointSpec neighbor = points[1];
					addArrowhead(outline.getStartArrowhead(), outline.getLineWidth(), tip, neighbor, min, max);
				}

				if (outline.getEndArrowhead() != null)
				{
					int lastIndex = points.length - 1;
					CmxPathPointSpec tip = points[lastIndex];
					CmxPathPointSpec neighbor = points[lastIndex - 1];
					addArrowhead(outline.getEndArrowhead(), outline.getLineWidth(), tip, neighbor, min, max);
				}
			}
		}
	}

	private void addMiterJoin(
		CmxPathPointSpec current,
		CmxPathPointSpec prev,
		CmxPathPointSpec next,
		float penWidth,
		PointF[] min,
		PointF[] max)
	{
		// Both vectors start at the corner point, one toward the previous point and one toward the
		// next.
		Vector2F v1 = new Vector2F(prev.getX() - current.getX(), prev.getY() - current.getY());
		Vector2F v2 = new Vector2F(next.getX() - current.getX(), next.getY() - current.getY());

		// This is the angle between both lines
		float angleBetweenEdges = v2.angleTo(v1);
		// A zero angle makes the sine below zero, so the corner is skipped.
		if (FloatConverter.isZero(angleBetweenEdges))
		{
			return;
		}

		// This is the distance from the corner to the miter tip, equal to half the width divided
		// by sin(angle / 2). For example, width 2 and a right angle of π/2 give 1 / sin(π/4) ≈
		// 1.414. Very small angles can overflow to infinity, which is filtered next.
		float dst = (penWidth / 2.0f) / (float) MathUtils.sin(angleBetweenEdges / 2.0f);
		if (FloatConverter.isInfinite(dst) || FloatConverter.isZero(dst))
		{
			return;
		}

		// Get the miter tip offset along the bisector
		Vector2F p = v1.rotate(angleBetweenEdges / 2.0f, dst);
		p = p.negate();
		float pX = current.getX() + p.x;
		float pY = current.getY() + p.y;

		// The tip already lies on the stroke's outer edge, so it is included with zero pen width.
		includeMax(min, pX, pY, 0);
		includeMin(max, pX, pY, 0);
	}

	private void addArrowhead(CmxPathSpec arrowhead, float penWidth, CmxPathPointSpec tip, CmxPathPointSpec neighbor, PointF[] min, PointF[] max  )
	{
		// Gives the direction from the neighbour to the tip, so the arrowhead shape is turned to
		// point along the segment's end.
		float angle = (float) MathUtils.atan2(tip.getY() - neighbor.getY(), tip.getX() - neighbor.getX());
		Matrix m = new Matrix();
		// The shape is scaled by twice the line width, with y mirrored, then rotated and moved
		// onto the tip. A line width of 0 collapses every arrowhead point onto the tip.
		m.scale(penWidth * 2f, - penWidth * 2f, 1);
		m.rotate((float) AngleConverter.toDegrees(angle), 1);
		m.translate(tip.getX(), tip.getY(), 1);
		PointF[] scaledHead = EnumerableFactory.wrap(
			PointF.class,
			ArrayFactory.<CmxPathPointSpec>toEnumerable(arrowhead.getPoints()))
			.select(new Delegates.OperatorNamesProvider<CmxPathPointSpec, PointF>() {
				@Override
				public PointF select(CmxPathPointSpec point)
				{
					return PathPointConverter.toPointF(point);
				}
			}).toArray();
		// The transformed arrowhead points are included with zero pen width, unlike the path's own
		// points.
		m.transformPoints(scaledHead);

        for (PointF p : scaledHead)
        {
            includeMax(min, p.getX(), p.getY(), 0);
            includeMin(max, p.getX(), p.getY(), 0);
        }
	}
}
