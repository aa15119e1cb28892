/*
 * Collects a shape outline as a list of KerningPair segments, each created with the width, height,
 * fill mode and stroke/fill flags given to the constructor. Drawing calls (moveTo, lineTo, quadTo,
 * cubicTo, close) go to the current segment. currentSegment creates and appends that segment when
 * none exists or the last one is closed; newSegment forces a fresh one. getPoints maps each
 * segment to its computed bounds in insertion order, and copy rebuilds the path from a copy of
 * each segment.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.IGenericCloneable;
import com.aspose.slides.internal.types.TypeHelper;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

final class GeometryPath3 implements IGenericCloneable {
	/**
	 * Segment that receives drawing calls; when not null it is the segment most recently appended
	 * to segments.
	 */
	private KerningPair current;
	private final boolean stroke;
	private final int fillMode;
	private final double height;
	/**
	 * Kept in creation order; getPoints and copy both walk this order.
	 */
	private final List<KerningPair> segments = new List<KerningPair>();
	private final boolean fill;
	private final double width;
	
	public GeometryPath3(double width, double height, int fillMode, boolean stroke, boolean fill) {
		this.width = width;
		this.height = height;
		this.fillMode = fillMode;
		this.stroke = stroke;
		this.fill = fill;
	}

	public void quadTo(double c1x, double c1y, double ex, double ey) {	
		currentSegment().addCurve(c1x, c1y, ex, ey);		
	}
	
	List<PathBounds> getPoints() {

		List<PathBounds> bounds = new List<PathBounds>();
		Iterator<KerningPair> iterator = segments.iterator();
		try {
			while (iterator.hasNext()) {
				bounds.addItem(iterator.next().computeBounds());
			}
		} finally {
			if (TypeHelper.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		return bounds;
	}


	public GeometryPath3 copy()
	{
		// The copy's current stays null, so its next drawing call opens a new segment rather than
		// extending the last copied one.
		GeometryPath3 p = new GeometryPath3(width, height, fillMode, stroke, fill);

		Iterator<KerningPair> iterator = segments.iterator();
		try {
			while (iterator.hasNext()) {
				p.addSegment(iterator.next().copy());
			}
		} finally {
			if (TypeHelper.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		return p;
	}

	@Override
	public Object cloneT() {
		return copy();
	}

	public void cubicTo(Point2D2 a, Point2D2 b, Point2D2 c)
	{
		currentSegment().addCubicTo(a.copy(), b.copy(), c.copy());
	}
	
	public void newSegment() {
		current = new KerningPair(width, height, fillMode, stroke, fill);
		addSegment(current);
	}

	public void close()
	{
		currentSegment().close();
	}


	public void moveTo(double x, double y) 
	{
		currentSegment().addLineTo(x, y);		
	}

	public void addPoint(double x, double y) {

		// a non-empty segment is finished, so the point opens a new one
		if (!currentSegment().isEmpty()) {
			// An empty current segment is kept, so the point goes into it instead of into a new
			// segment.
			current = null;
		}
		currentSegment().moveTo(x, y);		
	}

	public void lineTo(Point2D2 pos, Point2D2 p) {
	
		currentSegment().addQuadTo(pos.copy(), p.copy());
	}

	private void addSegment(KerningPair seg) {
		segments.addItem(seg);
	}

	private KerningPair currentSegment() {
		
		// A closed segment is never reopened: the first drawing call after close starts a new
		// segment with the constructor's settings.
		if (current == null || current.isClosed()) {
			current = new KerningPair(width, height, fillMode, stroke, fill);
			addSegment(current);
		}
		
		return current;
	}

}
