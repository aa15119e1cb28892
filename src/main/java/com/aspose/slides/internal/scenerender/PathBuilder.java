/*
 * Turns the contours, polylines and cubic curves met while visiting one glyph path into a single
 * Geometry. enterGlyphPath starts a fresh Geometry with the glyph path's flags and must come
 * first, because every other visit writes into it. Each contour opens a new figure, and closed
 * contours are flattened when they finish. Polylines whose points all coincide and curves that
 * collapse to a point are altered so they still yield a drawable segment.
 */
package com.aspose.slides.internal.scenerender;

import com.aspose.slides.internal.bezier.Contour;
import com.aspose.slides.internal.bezier.CubicCurve;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.bezier.PolyPath;
import com.aspose.slides.internal.bezier.ShapeVisitor;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.ms.System.MathHelper;

public class PathBuilder extends ShapeVisitor
{
	/**
	 * Replaced on each enterGlyphPath; setPath lets a subclass swap it, as ClipRenderer does to
	 * resume an outer path.
	 */
	private Geometry path;

	@Override
	public void enterGlyphPath(GlyphPath glyphPath)
	{
		path = new Geometry(glyphPath.getFlags());
	}

	@Override
	public void visitContour(Contour contour)
	{
		path.markNewFigure();
	}

	@Override
	public void finishContour(Contour contour)
	{
		if (contour.isClosed())
			path.flatten();
	}

	@Override
	public void visitPolyPath(PolyPath polyPath)
	{
		PointF2[] points = polyPath.getPoints().toArray(new PointF2[0]);
		// Arrays of zero or one point skip the check and are passed on unchanged.
		if (points != null && points.length > 1)
		{
			// Example: (2,3),(2,3),(2,3) keeps loop true, so the last point becomes (2.5,3).
			boolean loop = true;
			PointF2 first = points[0].copy();
			for (int i = 1; i < points.length; i++)
			{
				if (PointF2.notEqual(first, points[i]))
				{
					loop = false;
					break;
				}
			}
			// all points coincide: shift the last one so the polyline is not empty
			if (loop)
				points[points.length - 1] = new PointF2(first.getX() + 0.5f, first.getY());
		}

		path.addPolyline(points);
	}

	/**
	 * Example: start (1.004,2), controls (1.001,2) and (0.998,2), and end (1.0,2) all round to
	 * (1.0,2), so only a line is added, built from the unrounded start and end.
	 */
	@Override
	public void visitCubicCurve(CubicCurve cubicCurve)
	{
		// a curve whose points all coincide (to two decimals) is added as a line
		if (MathHelper.round(cubicCurve.getCurve().getStart().getX(), 2) == MathHelper.round(cubicCurve.getCurve().getControl1().getX(), 2) &&
			MathHelper.round(cubicCurve.getCurve().getStart().getY(), 2) == MathHelper.round(cubicCurve.getCurve().getControl1().getY(), 2) &&
			MathHelper.round(cubicCurve.getCurve().getControl1().getX(), 2) == MathHelper.round(cubicCurve.getCurve().getControl2().getX(), 2) &&
			MathHelper.round(cubicCurve.getCurve().getControl1().getY(), 2) == MathHelper.round(cubicCurve.getCurve().getControl2().getY(), 2) &&
			MathHelper.round(cubicCurve.getCurve().getControl2().getX(), 2) == MathHelper.round(cubicCurve.getCurve().getEnd().getX(), 2) &&
			MathHelper.round(cubicCurve.getCurve().getControl2().getY(), 2) == MathHelper.round(cubicCurve.getCurve().getEnd().getY(), 2))
			path.addLine(cubicCurve.getCurve().getStart().copy(), cubicCurve.getCurve().getEnd().copy());
		else
			path.addBezier(cubicCurve.getCurve().getStart().copy(), cubicCurve.getCurve().getControl1().copy(),
				cubicCurve.getCurve().getControl2().copy(), cubicCurve.getCurve().getEnd().copy());
	}

	public final Geometry getPath()
	{
		return path;
	}

	protected final void setPath(Geometry value)
	{
		path = value;
	}
}
