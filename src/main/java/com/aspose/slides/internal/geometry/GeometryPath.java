/*
 * Collects a list of `GeometryPath3` segments and forwards drawing commands to the segment
 * appended last. Callers add a segment with `addSegment` first; any drawing call before that
 * throws `ApplicationException`. Optional text bounds fall back to the format's position and size
 * when not set. `copy` rebuilds the list segment by segment, so the new path does not share
 * segment objects with the original.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.IGenericCloneable;
import com.aspose.slides.exceptions.ApplicationException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.internal.types.TypeChecks;

import java.util.Iterator;

public class GeometryPath extends GeometryBody implements IGenericCloneable
{
	/**
	 * Segments are kept in the order they were added. Only the last one receives drawing calls.
	 */
	private final List<GeometryPath3> paths = new List<GeometryPath3>();
	/**
	 * The field is null until `setTextBounds` is called. While it is null, `getTextBounds` builds
	 * bounds from the format.
	 */
	private ShapeBounds textBounds;
	
	public ShapeBounds getTextBounds()
	{
		if (textBounds == null)
		{
			// A new `ShapeBounds` is created on each call while no bounds are set, so callers do
			// not receive a shared object.
			return new ShapeBounds(getFormat().getPosition(), getFormat().getSize());
		}
		return textBounds;
	}
	
	public void setTextBounds(ShapeBounds value)
	{
			if (null == value)
			{
				throw new ArgumentNullException("value");
			}
			// Null is rejected with `ArgumentNullException`. What gets stored is value.copy(), not
			// the caller's object.
			textBounds = value.copy();
	}
	
	public GeometryPath(TextWarpFormat format)
	{
		super(format);
	}

	public GeometryPath copy()
	{
		GeometryPath geometryPath = new GeometryPath(getFormat());
		// The text bounds are copied only when set, so a copy of a path without bounds still falls
		// back to the format.
		geometryPath.textBounds = (null != textBounds) ? textBounds.copy() : null;
		Iterator<GeometryPath3> enumerator = paths.iterator();
		try
		{
			while (enumerator.hasNext())
			{
				GeometryPath3 current = enumerator.next();
				geometryPath.paths.addItem(current.copy());
			}
		}
		finally
		{
			// The iterator is disposed only when it implements `IDisposable`. The finally block
			// makes this happen even if copying a segment throws.
			if (TypeChecks.isInstanceOf(enumerator, IDisposable.class))
			{
				((IDisposable)enumerator).dispose();
			}
		}
		return geometryPath;
	}

	/**
	 * Each call starts a new segment, which takes over all later drawing calls.
	 */
	public void addSegment(double x, double y, int fillMode, boolean stroke, boolean extrusionOk)
	{
		GeometryPath3 path = new GeometryPath3(x, y, fillMode, stroke, extrusionOk);
		paths.addItem(path);
	}

	/**
	 * The call forwards to `addPoint` of the current segment.
	 */
	public void moveTo(double x, double y)
	{
		currentPath().addPoint(x, y);
	}

	/**
	 * The call forwards to `moveTo` of the current segment, passing the same coordinates.
	 */
	public void lineTo(double x, double y)
	{
		currentPath().moveTo(x, y);
	}

	/**
	 * The four values are passed unchanged to `quadTo` of the current segment.
	 */
	public void cubicTo(double c1x, double c1y, double c2x, double c2y)
	{
		currentPath().quadTo(c1x, c1y, c2x, c2y);
	}

	public void cubicToPoints(Point2D2 b1, Point2D2 b2, Point2D2 b3)
	{
		// Copies of each point are passed, rather than the caller's `Point2D2` objects.
		currentPath().cubicTo(b1.copy(), b2.copy(), b3.copy());
	}

	public void quadToPoints(Point2D2 b1, Point2D2 b2)
	{
		// Copies of both points are passed to `lineTo` of the current segment.
		currentPath().lineTo(b1.copy(), b2.copy());
	}

	public void close()
	{
		currentPath().close();
	}

	// the most recently added segment receives the drawing commands
	private GeometryPath3 currentPath()
	{
		if (paths.size() == 0)
		{
			throw new ApplicationException("A Path object has not been added.");
		}
		return paths.get_Item(paths.size() - 1);
	}

	@Override
	public Object cloneT()
	{
		return copy();
	}
}
