/*
 * Translates a public-API GraphicsPath into an internal ShapePath by walking each figure and
 * dispatching each shape to a helper by its runtime type. Each figure starts a new figure in the
 * ShapePath, its shapes append geometry in order, and a closed figure is closed after its shapes.
 * Ellipses, pies, arcs and text are first built in a temporary ShapePath, given a projected
 * rectangle made from three of the shape's corners, and then merged into the result. Rectangles,
 * polygons, curves and Bezier shapes append their points directly.
 */
package com.aspose.imaging.internal.convert;

import com.aspose.imaging.Figure;
import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.PointF;
import com.aspose.imaging.Shape;
import com.aspose.imaging.ShapeSegment;
import com.aspose.imaging.extensions.StringFormatExtensions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.graphics2.Transform2D;
import com.aspose.imaging.internal.helpers.TransformFactory;
import com.aspose.imaging.shapes.ArcShape;
import com.aspose.imaging.shapes.BezierShape;
import com.aspose.imaging.shapes.CurveShape;
import com.aspose.imaging.shapes.EllipseShape;
import com.aspose.imaging.shapes.PieShape;
import com.aspose.imaging.shapes.PolygonShape;
import com.aspose.imaging.shapes.RectangleProjectedShape;
import com.aspose.imaging.shapes.RectangleShape;
import com.aspose.imaging.shapes.TextShape;
import com.aspose.imaging.shapesegments.BezierSegment;

/**
 * Converts API {@link GraphicsPath} to internal {@link ShapePath} structure
 */
public final class GraphicsPathConverter
{
	/**
	 * Returns null for a null path; the result belongs to the caller. If any step throws, cleanup
	 * is still true and the partly built ShapePath is disposed before the exception propagates.
	 */
	public static ShapePath convertPath(GraphicsPath path)
	{
		ShapePath pathData = null;
		if (path != null)
		{
			pathData = new ShapePath();
			boolean cleanup = true; 
			try 
			{
				pathData.setFillMode(path.getFillMode());
				for (Figure figure : path.getFigures())
				{
					pathData.startFigure();
					
					for (Shape shape : figure.getShapes())
					{
						// Shapes that report no segments are skipped, as are types matched by none
						// of the branches. The first matching check wins, so a shape that is an
						// instance of several listed types goes to the earliest branch.
						if (shape.hasSegments())
						{
							if (ValueConverter.isInstance2(shape, CurveShape.class))
							{
								appendCurve(pathData, ValueConverter.<CurveShape>tryCast(shape, CurveShape.class));
							}
							else if (ValueConverter.isInstance2(shape, BezierShape.class))
							{
								appendBezier(pathData, ValueConverter.<BezierShape>tryCast(shape, BezierShape.class));
							}
							else if (ValueConverter.isInstance2(shape, PolygonShape.class))
							{
								appendPolygon(pathData, (PolygonShape)ValueConverter.tryCast(shape, PolygonShape.class));
							}
							else if (ValueConverter.isInstance2(shape, TextShape.class))
							{
								appendText(pathData, ValueConverter.<TextShape>tryCast(shape, TextShape.class));
							}
							else if (ValueConverter.isInstance2(shape, ArcShape.class))
							{
								appendArc(pathData, ValueConverter.<ArcShape>tryCast(shape, ArcShape.class));
							}
							else if (ValueConverter.isInstance2(shape, PieShape.class))
							{
								appendPie(pathData, (PieShape)ValueConverter.tryCast(shape, PieShape.class));
							}
							else if (ValueConverter.isInstance2(shape, EllipseShape.class))
							{
								appendEllipse(pathData, (EllipseShape)ValueConverter.tryCast(shape, EllipseShape.class));
							}
							else if (ValueConverter.isInstance2(shape, RectangleShape.class))
							{
								appendRectangle(pathData, (RectangleShape)ValueConverter.tryCast(shape, RectangleShape.class));
							}
						}
					} 

					if (figure.isClosed())
					{
						pathData.closeFigure();
					}
				}
				// Reached only when every figure converted without an exception, so the finally
				// block leaves pathData alive for the caller.
				cleanup = false;
			}
			finally 
			{
				if (cleanup) 
				{
					pathData.dispose(); 
				}
			}
			
		}
		return pathData;
	}

	private static void appendRectangle(ShapePath pathData, RectangleShape rectangleShape)
	{
		// Adds the four corners in the order left-top, right-top, right-bottom, left-bottom as one
		// closed polyline, so a skewed rectangle keeps its exact corner positions without a
		// projection step.
		pathData.addClosedPolyline(PointConverter.toPointDataArray(new PointF[] { rectangleShape.getLeftTop(), rectangleShape.getRightTop(), rectangleShape.getRightBottom(), rectangleShape.getLeftBottom() }));
	}

	private static void appendEllipse(ShapePath pathData, EllipseShape ellipseShape)
	{
		// The ellipse is built from the left-top corner and the rectangle width and height in a
		// separate path, so the projected rectangle is added to that path alone before addPath
		// with true merges it.
		ShapePath tempData = new ShapePath();
		try {
			tempData.addEllipse(new RectangleD(ellipseShape.getLeftTop().getX(), ellipseShape.getLeftTop().getY(), (float)ellipseShape.getRectangleWidth(), (float)ellipseShape.getRectangleHeight()));
			appendProjectedRectangle(tempData, ellipseShape);
			pathData.addPath(tempData, true);
		} finally { 
			tempData.dispose();
		}
	}

	private static void appendPie(ShapePath pathData, PieShape pieShape)
	{
		ShapePath tempData = new ShapePath();
		try {
			tempData
					.addPie(pieShape.getLeftTop().getX(), pieShape.getLeftTop().getY(), (float)pieShape.getRectangleWidth(), (float)pieShape.getRectangleHeight(),
				pieShape.getStartAngle(), pieShape.getSweepAngle());
			appendProjectedRectangle(tempData, pieShape);
			pathData.addPath(tempData, true);
		} finally { 
			tempData.dispose();
		}
		
	}

	private static void appendArc(ShapePath pathData, ArcShape arcShape)
	{
		ShapePath tempData = new ShapePath();
		try 
		{
			RectangleD rect = new RectangleD(arcShape.getLeftTop().getX(), arcShape.getLeftTop().getY(), (float)arcShape.getRectangleWidth(), (float)arcShape.getRectangleHeight());

			// A closed arc gets closeFigure in the temporary path and is merged with false as
			// addPath's second argument. An open arc is merged with true, like ellipses, pies and
			// text.
			tempData.startFigure();
			tempData.addArc(rect, arcShape.getStartAngle(), arcShape.getSweepAngle());
			
			appendProjectedRectangle(tempData, arcShape);
			if (arcShape.isClosed())
			{
				tempData.closeFigure();
				pathData.addPath(tempData, false);
			}
			else
			{
				pathData.addPath(tempData, true);
			}
		} finally { 
			tempData.dispose();
		}
	}

	private static void appendPolygon(ShapePath pathData, PolygonShape polygonShape)
	{
		// Closed polygons become closed polylines, open ones plain polylines; the points are
		// converted element by element into PathPoint values.
		if (polygonShape.isClosed())
		{
			pathData.addClosedPolyline(PointConverter.toPointDataArray(polygonShape.getPoints()));
		}
		else
		{
			pathData.addPolyline(PointConverter.toPointDataArray(polygonShape.getPoints()));
		}
	}
	
	private static void appendBezier(ShapePath pathData, BezierShape bezierShape)
	{
		for (ShapeSegment segment : bezierShape.getSegments())
		{
			// Bezier segments become cubic curves from the start point, two control points and end
			// point; any other segment becomes a straight line between its start and end points.
			if (ValueConverter.isInstance2(segment, BezierSegment.class))
			{
				BezierSegment bezierSegment = ValueConverter.tryCast(segment, BezierSegment.class);
				pathData.addBezier(PointConverter.toPointData(bezierSegment.getStartPoint()), PointConverter.toPointData(bezierSegment.getFirstControlPoint()), PointConverter.toPointData(bezierSegment.getSecondControlPoint()), PointConverter.toPointData(bezierSegment.getEndPoint()));
			}
			else
			{
				pathData.addLine(PointConverter.toPointData(segment.getStartPoint()), PointConverter.toPointData(segment.getEndPoint()));
			}
		}
	}

	private static void appendCurve(ShapePath pathData, CurveShape curveShape)
	{
		// The shape's tension is passed through unchanged for both the closed and the open curve.
		if (curveShape.isClosed())
		{
			pathData.addClosedCurve(PointConverter.toPointDataArray(curveShape.getPoints()), curveShape.getTension());
		}
		else
		{
			pathData.addCurve(PointConverter.toPointDataArray(curveShape.getPoints()), curveShape.getTension());
		}
	}
	
	private static void appendText(ShapePath pathData, TextShape textShape)
	{
		RectangleD rect = new RectangleD(textShape.getLeftTop().getX(), textShape.getLeftTop().getY(), (float)textShape.getRectangleWidth(), (float)textShape.getRectangleHeight());
		// The font is disposed in the outer finally, after the temporary path, and only when
		// conversion produced one.
		ImagingFont fontData = FontConverter.toFontData(textShape.getFont());
		try 
		{
			ShapePath tempData = new ShapePath(); 
			try 
			{
				// Text is laid out inside the shape's rectangle using the font's family, style
				// flags and size, with the shape's text format converted by toGdiStringFormat.
				tempData.addString(textShape.getText(), fontData.getFamily(), fontData.getStyleFlags(), fontData.getSize(), rect, StringFormatExtensions.toGdiStringFormat(textShape.getTextFormat()));
				appendProjectedRectangle(tempData, textShape);
				pathData.addPath(tempData, true);
			} finally { 
				tempData.dispose();
			}
		} finally { 
			if (fontData != null) 
			{ 
				fontData.dispose();
			} 
		}	
	}

	private static void appendProjectedRectangle(ShapePath pathData, RectangleProjectedShape rectangleProjectedShape)
	{
		// Builds the transform from the left-top, right-top and left-bottom corners only; it is
		// disposed once addProjectedRectangle has used it.
		Transform2D transform = TransformFactory.fromPoints(rectangleProjectedShape.getLeftTop(), rectangleProjectedShape.getRightTop(),
				rectangleProjectedShape.getLeftBottom()); 
		try {
			pathData.addProjectedRectangle(transform);
		} finally {
			transform.dispose();
		}
	}
	private GraphicsPathConverter() { }
}
