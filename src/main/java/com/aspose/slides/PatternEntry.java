/*
 * Path command record, plus the replay that turns a list of them into a Geometry. Each entry holds
 * a kind and up to two indexes into a shared point list, with -1 marking an unused slot. buildPath
 * walks the entries in order, keeping the pen position in lastPoint and the last curve control
 * point in controlPoint, and appends lines, Bézier curves or figure closes. Point values come from
 * the list passed in, so it must be the list the entries were built against.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.drawing.PointF;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class PatternEntry
{
	public final int kind;

	public int index1;

	public int index2;

	public PatternEntry(int kind)
	{
		this.kind = kind;
		this.index1 = -1;
		this.index2 = -1;
	}

	public PatternEntry(int kind, int index1)
	{
		this.kind = kind;
		this.index1 = index1;
		this.index2 = -1;
	}

	public PatternEntry(int kind, int index1, int index2)
	{
		this.kind = kind;
		this.index1 = index1;
		this.index2 = index2;
	}

	public static Geometry buildPath(IGenericEnumerable<PatternEntry> entries, IGenericList<PointF2> points)
	{
		Geometry path = new Geometry();
		PointF2 lastPoint = PointF2.EMPTY.copy();
		PointF2 controlPoint = PointF2.EMPTY.copy();
		Iterator<PatternEntry> iterator = entries.iterator();

		try
		{
			while (true)
			{
				if (!iterator.hasNext())
					break;
				PatternEntry entry = iterator.next();
				PointF2[] currentPoint = null;
				PointF2 nextControl = null;
				PointF2 nextPoint = null;
				switch (entry.kind)
				{
				// Kind 0 only moves the pen; break leaves the switch and the loop goes on to the
				// next entry.
				case 0:
					points.get_Item(entry.index1).copyTo(lastPoint);
					break;
				case 1:
					nextControl = points.get_Item(entry.index1).copy();
					nextPoint = points.get_Item(entry.index2).copy();
					currentPoint = new PointF2[]{lastPoint};
					PointF2[] nextControlBox = new PointF2[]{nextControl};
					PointF2[] nextPointBox = new PointF2[]{nextPoint};
					// Drawn as a cubic Bézier from lastPoint, with nextControl as the first
					// control point and the end point serving as both the second control point and
					// the end.
					addCurveSegment(path, currentPoint, nextControlBox, nextPointBox, nextPointBox);
					currentPoint[0].copyTo(lastPoint);
					nextControlBox[0].copyTo(nextControl);
					nextPointBox[0].copyTo(nextPoint);
					nextPoint.copyTo(lastPoint);
					nextControl.copyTo(controlPoint);
					continue;
				case 2:
				case 5:
				case 6:
					// Kinds 2, 5 and 6 all draw a straight line to the stored point as it is, so
					// an H or V entry goes to the full point saved at parse time.
					nextPoint = points.get_Item(entry.index1).copy();
					currentPoint = new PointF2[]{lastPoint};
					nextControlBox = new PointF2[]{nextPoint};
					addLineSegment(path, currentPoint, nextControlBox);
					currentPoint[0].copyTo(lastPoint);
					nextControlBox[0].copyTo(nextPoint);
					nextPoint.copyTo(lastPoint);
					continue;
				case 3:
					// The control point is the previous control point reflected about the current point
					nextControl = controlPoint.copy();
					// Reflection computed as c + 2(last - c) = 2·last - c: last (10, 10) and
					// control (6, 4) give (14, 16).
					nextControl.x += 2.0F * (lastPoint.x - nextControl.x);
					nextControl.y += 2.0F * (lastPoint.y - nextControl.y);
					nextPoint = points.get_Item(entry.index1).copy();
					currentPoint = new PointF2[]{lastPoint};
					nextControlBox = new PointF2[]{nextControl};
					nextPointBox = new PointF2[]{nextPoint};
					addCurveSegment(path, currentPoint, nextControlBox, nextPointBox, nextPointBox);
					currentPoint[0].copyTo(lastPoint);
					nextControlBox[0].copyTo(nextControl);
					nextPointBox[0].copyTo(nextPoint);
					nextPoint.copyTo(lastPoint);
					nextControl.copyTo(controlPoint);
					continue;
				case 4:
					// Closing leaves lastPoint and controlPoint unchanged.
					path.closeFigure();
					continue;
				default:
					throw new NotImplementedException();
				}
			}
		}
		finally
		{
			// Disposes the iterator when it implements IDisposable, including when an entry
			// throws.
			if (com.aspose.slides.internal.events2.TypeChecks.isType(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}

		}

		return path;
	}

	private static void addLineSegment(Geometry path, PointF2[] currentPoint, PointF2[] nextPoint)
	{
		path.addLine(new PointF(currentPoint[0].x, currentPoint[0].y), new PointF(nextPoint[0].x, nextPoint[0].y));
	}

	private static void addCurveSegment(Geometry path, PointF2[] currentPoint, PointF2[] currentControl, PointF2[] nextControl, PointF2[] nextPoint)
	{
		path.addBezier(new PointF(currentPoint[0].x, currentPoint[0].y), new PointF(currentControl[0].x, currentControl[0].y), new PointF(nextControl[0].x, nextControl[0].y), new PointF(nextPoint[0].x, nextPoint[0].y));
	}
}
