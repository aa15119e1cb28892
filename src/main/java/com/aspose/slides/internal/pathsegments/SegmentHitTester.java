/*
 * Finds the segment that a point falls on. Each segment is paired with its bounding box, enlarged
 * with inflate(1, 1) and kept in segments2 at the same index as the segment. findSegment searches
 * from the last segment added to the first, first using contains and then using touches, and
 * returns null if neither pass matches.
 */
package com.aspose.slides.internal.pathsegments;

import com.aspose.slides.internal.brushgeometry.Segment;
import com.aspose.slides.internal.drawing6.PathData2;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.lz.Geometry2D;

import java.util.ArrayList;

public class SegmentHitTester extends PolygonSegmentBuilder
{
	private final ArrayList<FloatRectangle> segments2 = new ArrayList<FloatRectangle>();

	@Override
	public void build(PathData2 pathData, PointF2 scale, PointF2 mix, boolean isOpen, boolean isCurved, ArgbColor[] colors)
	{
		// A new build replaces the segments, so the boxes of an earlier build are dropped first.
		segments2.clear();
		super.build(pathData, scale, mix, isOpen, isCurved, colors);
	}

	@Override
	protected void onSegmentAdded(Segment segment, PointF2 scale, PointF2 start, PointF2 end)
	{
		FloatRectangle bounds = Geometry2D.boundingRect(scale, start, end);
		bounds.inflate(1, 1);
		segments2.add(bounds);
	}

	@Override
	public Segment findSegment(float x, float y)
	{
		// Searching backwards lets later segments win where segments overlap, and the cheap box
		// test runs before the exact one.
		for(int i = segments.size() - 1; i >= 0; --i)
		{
			if (segments2.get(i).contains(x, y))
			{
				Segment segment = segments.get(i);
				if (segment.contains(x, y))
					return segment;
			}
		}

		// This pass runs only when no segment contains the point, so exact hits always take
		// priority over near ones.
		for(int i = segments.size() - 1; i >= 0; --i)
		{
			if (segments2.get(i).contains(x, y))
			{
				Segment segment = segments.get(i);
				if (segment.touches(x, y))
					return segment;
			}
		}
		return null;
	}
}
