/*
 * Turns one figure of points with per-point type codes into line and Bezier runs on a new contour
 * added to paths[0]. For a closed figure it first extends the arrays so the path returns to its
 * first point. The points are then scanned once: a run ends wherever the type code changes, and
 * the next run starts at the point where the last one ended, so the pieces join.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

class SegmentBuilder
{
	static void buildSegments(com.aspose.slides.internal.bezier.GlyphPath[] paths, com.aspose.slides.internal.fs.PointF2[] points, int[] types, boolean isClosed)
	{
		com.aspose.slides.internal.bezier.Contour contour = new com.aspose.slides.internal.bezier.Contour();
		// The contour joins paths[0] before it is filled, so paths needs at least one element;
		// points and types are expected to have the same length.
		paths[0].addContour(contour);
		if (isClosed)
		{
			contour.setClosed(isClosed);
			// The extended arrays repeat the first point and are read by the loop below.
			com.aspose.slides.internal.fs.PointF2[] newPoints = ((com.aspose.slides.internal.fs.PointF2[])com.aspose.slides.ms.System.ArrayHolder.unwrap(
				com.aspose.slides.ms.System.ArrayHolder.createInstance(
				com.aspose.slides.internal.runtime.TypeChecks.typeOf(com.aspose.slides.internal.fs.PointF2.class), types.length + 1)));

			int[] newTypes = new int[types.length + 1];
			com.aspose.slides.ms.System.ArrayHolder.wrap(points).copyTo(com.aspose.slides.ms.System.ArrayHolder.wrap(newPoints), 0);
			// The closing point reuses the first point's coordinates and takes the last original
			// type with all its bits.
			points[0].copyTo(newPoints[types.length]);
			com.aspose.slides.ms.System.ArrayHolder.wrap(types).copyTo(com.aspose.slides.ms.System.ArrayHolder.wrap(newTypes), 0);
			newTypes[types.length] = types[types.length - 1];
			// The old last entry keeps only its low three bits, so any higher flags move to the
			// closing point.
			newTypes[types.length - 1] &= 7;
			points = newPoints;
			types = newTypes;
		}

		List<com.aspose.slides.internal.fs.PointF2> currentSegment = null;
		int prevType = 0;
		for (int i = 0; i < points.length; ++i)
		{
			// Type 0 opens a new run list, so a type-0 point always begins a run.
			if (types[i] == 0)
			{
				currentSegment = new List<com.aspose.slides.internal.fs.PointF2>();
			}

			// Types are compared with all their bits, so a change in flag bits alone also closes a
			// run. For types 0,1,1,3,3,3 this flushes p0..p2 as lines and starts p2..p5 as
			// Beziers.
			if (prevType != 0 && prevType != types[i])
			{
				SegmentBuilder.addSegment(contour, currentSegment, prevType);
				currentSegment = new List<com.aspose.slides.internal.fs.PointF2>();
				if (i > 0)
				{
					currentSegment.addItem(points[i - 1].copy());
				}
			}

			if (currentSegment != null)
			{
				currentSegment.addItem(points[i].copy());
			}

			prevType = types[i];
			// The last point flushes whatever run is still open.
			if (i == points.length - 1 && currentSegment != null)
			{
				SegmentBuilder.addSegment(contour, currentSegment, prevType);
			}
		}

	}

	private static void addSegment(com.aspose.slides.internal.bezier.Contour contour, List<com.aspose.slides.internal.fs.PointF2> currentSegment, int prevType)
	{
		// the low three bits hold the segment kind
		switch (prevType & 7)
		{
			// Kind 1 is added as straight lines and kind 3 as Bezier points; any other kind is
			// dropped.
			case 1:
				contour.addLines(currentSegment.toArray(new com.aspose.slides.internal.fs.PointF2[0]));
				break;
			case 3:
				contour.addBeziers(currentSegment.toArray(new com.aspose.slides.internal.fs.PointF2[0]));
				break;
		}
	}
}
