/*
 * Turns a GlyphPath into shape edge records by visiting its contours and feeding a PathWriter. The
 * PathWriter's offsets track the current position, so each edge is written as a delta from it.
 * Solid contours go straight through: lines become lineTo edges and cubics become curveTo edges
 * built from their quadratic segments. When the pen has a dash style, cubics and open polylines
 * are instead sampled into a point list. visitContourEnd thins that list by the pen-scaled dash
 * pattern and emits it as separate move-and-line pairs. The fields hold per-contour state, so a
 * contour's start must come before its elements and its end.
 */
package com.aspose.slides.internal.swf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.conversion.ConvertHelper;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.bezier.Contour;
import com.aspose.slides.internal.bezier.CubicCurve;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.bezier.PolyPath;
import com.aspose.slides.internal.bezier.QuadraticSegment;
import com.aspose.slides.internal.bezier.ShapeVisitor;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.MathHelper;

/** 
 Represents flattener of curves.
*/
public class CurveFlattener extends ShapeVisitor
{
	/**
	 * Start point of the current solid contour, recorded at its first element; closeContour draws
	 * back to it.
	 */
	private PointF2 lastPoint = PointF2.EMPTY.copy();

	private final PathWriter pathWriter;

	/**
	 * True from contour start until the first solid element has issued its moveTo.
	 */
	private boolean started;

	/**
	 * Closed polylines skip dashing and are drawn solid.
	 */
	private boolean closed;

	/**
	 * Sampled points from every dashed element of one contour, consumed and cleared in
	 * visitContourEnd.
	 */
	private List<PointF2> points = new List<PointF2>();

	/**
	 * Pen width, used to scale each dash weight.
	 */
	private double scale;

	private float[] weights;

	/** 
	 Initializes a new instance of the <see cref="CurveFlattener"/> class.
	 
	 @param resource The resource.
	*/
	public CurveFlattener(SwfContext resource)
	{
		// A new PathWriter starts with both offsets at zero, so the first moveTo sets the origin.
		this(new PathWriter(resource));
	}

	/** 
	 Initializes a new instance of the <see cref="CurveFlattener"/> class.
	 
	 @param pathWriter The pathWriter.
	*/
	public CurveFlattener(PathWriter pathWriter)
	{
		this.pathWriter = pathWriter;
	}

	/** 
	 Processes GlyphPath.
	 
	 @param path The GlyphPath.
	*/
	public final void flatten(GlyphPath path)
	{
		visit(path);
	}

	/** 
	 Handles start contour data.
	 
	 @param contour The contour.
	*/
	@Override
	public void visitContourStart(Contour contour)
	{
		started = true;
		closed = contour.isClosed();
	}

	/** 
	 Handles end contour data.
	 
	 @param contour The contour.
	*/
	@Override
	public void visitContourEnd(Contour contour)
	{
		if (contour.isClosed())
		{
			// Closing first means the line back to the contour start leaves from the last solid
			// position, before any dash pairs are written.
			closeContour();
		}

		if (points.size() > 0)
		{
			// For example, width 2 and pattern {3, 1} give {6, 2}.
			float[] sizedWeights = new float[weights.length];
			for (int i = 0; i < weights.length; i++)
			{
				sizedWeights[i] = (float)scale * weights[i];
			}

			// drop points that lie closer to the current one than the scaled weight
			for (int i = 0; i < points.size() - 1; i++)
			{
				// Point i swallows the following points lying closer than weight i; with {6, 2},
				// point 0 drops neighbours within 6 units and point 1 drops those within 2.
				// Duplicate joint points between sampled segments sit at distance 0 and are
				// removed whenever the weight is positive.
				double factor = sizedWeights[i % sizedWeights.length];
				for (int j = i + 1; j < points.size() && MathHelper.pow(points.get_Item(j).getX() - points.get_Item(i).getX(), 2) + MathHelper.pow(points.get_Item(j).getY() - points.get_Item(i).getY(), 2) < factor * factor; j++)
				{
					points.removeAt(j--);
				}
			}

			// The body consumes two points per pass, giving pairs (0,1), (2,3) and so on; with an
			// odd count the last point is left unused.
			for (int i = 0; i < points.size() - 1; i++)
			{
				if (i % 2 == 0)
				{
					moveToPoint(points.get_Item(i++).copy());
					lineToPoint(points.get_Item(i).copy());
				}
			}

			// Clearing keeps one contour's dashes out of the next.
			points.clear();
		}
	}

	/** 
	 Handles PolyPath data.
	 
	 @param polyPath The polyPath data.
	*/
	@Override
	public void visitPolyPath(PolyPath polyPath)
	{
		if (polyPath.getPoints().size() <= 0)
		{
			return;
		}

		// The GlyphPath is taken as the polyline's grandparent; a missing pen counts as dash style
		// 0.
		if ((((GlyphPath)polyPath.getParent().getParent()).getFontParams() == null ? 0 : ((GlyphPath)polyPath.getParent().getParent()).getFontParams().getDashStyle()) != 0 && !closed)
		{
			scale = ((GlyphPath)polyPath.getParent().getParent()).getFontParams().getWidth();
			weights = ((GlyphPath)polyPath.getParent().getParent()).getFontParams().getDashPattern();

			// n points give n-1 segments, each a cubic whose control points coincide with its
			// ends, so it traces the straight line.
			for (int i = 0; i < polyPath.getPoints().size() - 1; i++)
			{
				// Each pair of consecutive points becomes a degenerate cubic from point i to point
				// i+1, and the loop step then moves to the next pair.
				PointF2[] points = new PointF2[]{(PointF2)polyPath.getPoints().get_Item(i), (PointF2)polyPath.getPoints().get_Item(i), (PointF2)polyPath.getPoints().get_Item(i + 1), (PointF2)polyPath.getPoints().get_Item(i + 1)};
				flattenCurve(points);
			}
		}
		else
		{
			if (started)
			{
				((PointF2)polyPath.getPoints().get_Item(0)).copyTo(lastPoint);
				moveToPoint(lastPoint.copy());
				started = false;
			}

			for (int j = 0; j < polyPath.getPoints().size(); j++)
			{
				// The first point repeats the moveTo position, gives a zero delta and is skipped
				// by lineToPoint.
				lineToPoint(((PointF2)polyPath.getPoints().get_Item(j)).copy().copy());
			}
		}
	}

	/** 
	 Handles Cubic data.
	 
	 @param cubic The cubic.
	*/
	@Override
	public void visitCubicCurve(CubicCurve cubic)
	{
		if ((((GlyphPath)cubic.getParent().getParent()).getFontParams() == null ? 0 : ((GlyphPath)cubic.getParent().getParent()).getFontParams().getDashStyle()) != 0)
		{
			scale = ((GlyphPath)cubic.getParent().getParent()).getFontParams().getWidth();
			weights = ((GlyphPath)cubic.getParent().getParent()).getFontParams().getDashPattern();

			// Unlike polylines, dashed cubics are sampled whether or not the contour is closed.
			PointF2[] points = new PointF2[]{cubic.getCurve().getStartPoint(), cubic.getCurve().getFirstControlPoint(), cubic.getCurve().getSecondControlPoint(), cubic.getCurve().getEndPoint()};
			flattenCurve(points);
		}
		else
		{
			if (started)
			{
				cubic.getCurve().getStartPoint().copyTo(lastPoint);
				moveToPoint(lastPoint.copy());
				started = false;
			}
			else
			{
				// The line joins the previous end to this curve's start; when they coincide the
				// delta is zero and nothing is written.
				lineToPoint(cubic.getCurve().getStartPoint().copy());
			}

			for (QuadraticSegment segment : cubic.getCurve().getQuadraticSegments())
			{
				curveToPoints(segment.getControlPoint().copy(), segment.getEndPoint().copy());
			}
		}
	}

	private void flattenCurve(PointF2[] points)
	{
		List<PointF2> pointList;
		float resolution;

		double distance = 0.0;
		pointList = new List<PointF2>();
		// The first pass uses 40 steps, giving 41 samples, only to measure the curve length.
		resolution = 40;
		float resResolution = 1 / resolution;
		float tVal = 0;
		for (int i = 0; i <= resolution; ++i, tVal += resResolution)
		{
			PointF2 pt = evaluateBezier(points, tVal);
			pointList.addItem(pt.copy());
		}

		// approximate curve length to choose the final resolution
		for (int j = 0; j < pointList.size() - 1; j++)
		{
			distance += MathHelper.sqrt(MathHelper.pow(pointList.get_Item(j + 1).getX() - pointList.get_Item(j).getX(), 2) + MathHelper.pow(pointList.get_Item(j + 1).getY() - pointList.get_Item(j).getY(), 2));
		}

		// The final step count is three per length unit; if distance+1 converts to 10, resolution
		// is 30 and t advances by 1/30 across 31 samples.
		resolution = (TypeChecks.castToInt((distance + 1), 14) * 3);
		resResolution = 1 / resolution;
		tVal = 0;
		pointList.clear();
		for (int i = 0; i <= resolution; ++i, tVal += resResolution)
		{
			PointF2 pt = evaluateBezier(points, tVal);
			pointList.addItem(pt.copy());
		}

		this.points.addRange(ArrayHolder.wrap(pointList.toArray(new PointF2[0])));
	}

	private PointF2 evaluateBezier(PointF2[] points, float t)
	{
		// These are the cubic Bernstein weights; at t = 0.5 they are 0.125, 0.375, 0.375, 0.125,
		// so a degenerate line cubic yields its midpoint.
		float p0w = (1 - t) * (1 - t) * (1 - t);
		float p1w = (1 - t) * (1 - t) * 3 * t;
		float p2w = (1 - t) * t * 3 * t;
		float p3w = t * t * t;

		float x0 = p0w * points[0].getX();
		float x1 = p1w * points[1].getX();
		float x2 = p2w * points[2].getX();
		float x3 = p3w * points[3].getX();

		float y0 = p0w * points[0].getY();
		float y1 = p1w * points[1].getY();
		float y2 = p2w * points[2].getY();
		float y3 = p3w * points[3].getY();

		return new PointF2(x0 + x1 + x2 + x3, y0 + y1 + y2 + y3);
	}

	private void moveToPoint(PointF2 pointF)
	{
		pathWriter.moveTo(ConvertHelper.toInt(pointF.getX()), ConvertHelper.toInt(pointF.getY()));
	}

	private void lineToPoint(PointF2 pointF)
	{
		int currentX = ConvertHelper.toInt(pointF.getX());
		// PathWriter edges are relative, so the delta is measured from its current integer
		// position.
		int dltX = currentX - pathWriter.getOffsetX();

		int currentY = ConvertHelper.toInt(pointF.getY());
		int dltY = currentY - pathWriter.getOffsetY();

		if (dltX == 0 && dltY == 0)
		{
			return;
		}

		pathWriter.lineTo(dltX, dltY);
	}

	private void curveToPoints(PointF2 controlPt, PointF2 endPt)
	{
		int currentX = ConvertHelper.toInt(controlPt.getX());
		int dltX = currentX - pathWriter.getOffsetX();

		int currentY = ConvertHelper.toInt(controlPt.getY());
		int dltY = currentY - pathWriter.getOffsetY();

		currentX = ConvertHelper.toInt(endPt.getX());
		// The end delta is measured from the control point's integer position, so curveTo's new
		// offset lands exactly on the end point's integer coordinates.
		int endDltX = currentX - ConvertHelper.toInt(controlPt.getX());

		currentY = ConvertHelper.toInt(endPt.getY());
		int endDltY = currentY - ConvertHelper.toInt(controlPt.getY());

		pathWriter.curveTo(dltX, dltY, endDltX, endDltY);
	}

	private void closeContour()
	{
		int lastPointXdlt = ConvertHelper.toInt(lastPoint.getX());
		int dltX = lastPointXdlt - pathWriter.getOffsetX();

		int lastPointYdlt = ConvertHelper.toInt(lastPoint.getY());
		int dltY = lastPointYdlt - pathWriter.getOffsetY();

		pathWriter.lineTo(dltX, dltY);
	}
}
