/*
 * Turns the points of a path into hit-test segments, one per edge that is kept, with each edge
 * joined to the scale point as a shared apex. build stores the settings and then replaces the
 * protected segments list. onSegmentAdded is called for each kept segment in the order it is
 * added, so a subclass can keep parallel data at matching indices.
 */
package com.aspose.slides.internal.pathsegments;

import com.aspose.slides.internal.brushgeometry.CurveBlendSegment;
import com.aspose.slides.internal.brushgeometry.EdgeSegment;
import com.aspose.slides.internal.brushgeometry.Segment;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.drawing6.PathData2;
import com.aspose.slides.internal.lz.Geometry2D;

import java.util.ArrayList;
import java.util.List;

abstract class PolygonSegmentBuilder implements SamplingPlan
{
	private boolean		isOpen;
	private boolean		isCurved;
	private PointF2		scale;
	protected List<Segment>	segments;

	@Override
	public void build(PathData2 pathData, PointF2 scale, PointF2 mix, boolean isOpen, boolean isCurved, ArgbColor[] colors)
	{
		this.isOpen		= isOpen;
		this.isCurved	= isCurved;
		this.scale		= scale;
		segments		= createSegments(mix, pathData, colors);
	}

	private List<Segment> createSegments(PointF2 mix, PathData2 pathData, ArgbColor[] colors)
	{
		PointF2[] points = pathData.getPoints();
		// Curved segments are used only for closed paths, and an open curved path falls back to
		// edge segments.
		boolean curved = isCurved && !isOpen;
		List<Segment> list = new ArrayList<Segment>();

		for (int index = 0; index < points.length; index++)
		{
			// The last point pairs with point 0, so the closing edge is always produced, open path
			// or not.
			int next = (index < points.length - 1)
				? index + 1
				: 0;

			PointF2 start = points[index];
			PointF2 end = points[next];

			// segments spanning too small an area are skipped
			double floatMinValue = 0.25;
			// An edge whose triangle with the scale point has area 0.25 or less is skipped without
			// calling onSegmentAdded, so list indices can fall behind point indices.
			if (floatMinValue >= Geometry2D.triangleArea(this.scale, start, end))
				continue;

			Segment segment = null;
			if ((boolean)curved)
				segment = new CurveBlendSegment	(this.scale, start, end, mix);
			else
				segment = new EdgeSegment
				(
					this.scale,
					start,
					end,
					colors[index],
					colors[next]
				);

			list.add(segment);
			onSegmentAdded
			(
				segment,
				this.scale,
				start,
				end
			);
		}
		return list;
	}

	/**
	 * Does nothing by default, and subclasses override it to record per-segment data.
	 */
	protected void onSegmentAdded(Segment segment, PointF2 scale, PointF2 start, PointF2 end)
	{
	}
}
