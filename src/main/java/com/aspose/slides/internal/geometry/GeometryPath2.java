/*
 * Records a path as a list of segments plus a current point. Builders append line, quadratic,
 * cubic and arc segments, while moveTo only sets the current point and close only sets a flag.
 * computeBounds walks the segments in order and passes each segment's returned end point on as the
 * next segment's start. copy rebuilds the same settings and current point and adds each segment's
 * copy() result.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.IGenericCloneable;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

final class GeometryPath2 implements IGenericCloneable
{
	private final List<PathSegment> segments;
	private final boolean filled;
	/**
	 * Holds the presetId constructor argument and is passed back into that slot by newInstance.
	 */
	private final int steps;
	private final double height;
	private boolean closed;
	private Point2D2 currentPoint = new Point2D2();
	private final boolean stroked;
	private final double width;

	public GeometryPath2(double width, double height, int presetId, boolean filled, boolean stroked)
	{
		this.width = width;
		this.height = height;
		this.steps = presetId;
		this.filled = filled;
		this.stroked = stroked;
		this.segments = new List<PathSegment> ();
		this.currentPoint = new Point2D2();
	}

	public final boolean isClosed()
	{
		return this.closed;
	}

	public final boolean isEmpty()
	{
		return 0 == this.segments.size();
	}

	public final void copyCurrentPoint(Point2D2 value)
	{
		value.copyTo(this.currentPoint);
	}

	public final void addCurve(double rx, double ry, double startAngle, double sweepAngle)
	{
		this.addSegment(new ArcRotationTransform(ry, rx, startAngle, sweepAngle));
	}

	final PathBounds computeBounds()
	{
		// Starts from a copy of the current point so that measuring leaves the path's own current
		// point unchanged.
		PathBounds pathBounds = new PathBounds(0);
		Point2D2 currentPoint = this.currentPoint.copy();
		Iterator iterator = this.segments.iterator();
		try
		{
			while (iterator.hasNext())
			{
				PathSegment segment = (PathSegment) iterator.next();
				// Each segment receives its own copy of the running start point; the point it
				// returns becomes the start for the next segment.
				Point2D2 bottomRight = segment.addToBounds(pathBounds, currentPoint.copy());
				bottomRight.copyTo(currentPoint);
			}
		}
		finally
		{
			// The iterator is disposed if it implements IDisposable, even when a segment throws.
			if (TypeChecks.isType(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		return pathBounds;
	}

	public final GeometryPath2 copy()
	{
		GeometryPath2 copy = this.newInstance();
		// newInstance does not carry the closed flag, so it is set here before the segments are
		// added.
		copy.closed = this.closed;
		Iterator iterator = this.segments.iterator();
		try
		{
			while (iterator.hasNext())
			{
				PathSegment segment = (PathSegment) iterator.next();
				// The new path stores each segment's copy() result, not the original object.
				copy.segments.addItem(segment.copy());
			}
		}
		finally
		{
			if (TypeChecks.isType(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		return copy;
	}

	public final void addCubicTo(Point2D2 control1, Point2D2 control2, Point2D2 endPoint)
	{
		// Stores copy() results of the three points rather than the caller's objects.
		this.addSegment(new CubicSegment(control1.copy(), control2.copy(), endPoint.copy()));
	}

	public final void close()
	{
		this.closed = true;
	}

	public final void addLineTo(double x, double y)
	{
		this.addSegment(new LineSegment2(x, y));
	}

	public final void moveTo(double x, double y)
	{
		this.copyCurrentPoint(new Point2D2(x, y));
	}

	public final GeometryPath2 newInstance()
	{
		// Same size, flags and current point, but with no segments and closed left false.
		GeometryPath2 genericPath
				= new GeometryPath2 (this.width, this.height, this.steps, this.filled, this.stroked);
		this.currentPoint.copyTo(genericPath.currentPoint);
		return genericPath;
	}

	public final void addQuadTo(Point2D2 control, Point2D2 endPoint)
	{
		this.addSegment(new QuadSegment(control.copy(), endPoint.copy()));
	}

	private void addSegment(PathSegment value)
	{
		this.segments.addItem(value);
	}

	@Override
	public Object cloneT()
	{
		return copy();
	}
}
