package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentException;

/**
* Utility class allows converting geometry path between framework GraphicsPath type and internal types.
* 
* <p>The shape geometry consists of one or more geometry paths. The geometry path contains a series of
* subpaths.
* 
* <p>A subpath can be formed of lines, arcs and/or bezier curves that can be closed or not closed
* depending on the type of path. The geometry path in the internal Slides object model is defined
* by the GeometryPath type.
* 
* <p>This class provides functionality to convert the geometry path defined in a shape to a GraphicsPath
* and vice versa.
* 
*/
public class ShapeUtil
{
	/**
	* Converts framework GraphicsPath to Slides internal GeometryPath.
	*/
	public static IGeometryPath graphicsPathToGeometryPath(java.awt.Shape graphicsPath)
	{
		return fromGraphicsPath(com.aspose.slides.internal.drawing6.Geometry.fromAwtShape(graphicsPath));
	}

	static IGeometryPath fromGraphicsPath(com.aspose.slides.internal.drawing6.Geometry graphicsPath)
	{
		IGeometryPath newPath = new GeometryPath();
		int nCounter = 0;
		if (graphicsPath == null)
		{
			throw new ArgumentException("Parameter graphicsPath is null");
		}
		else
		{
			if (graphicsPath.getPointCount() == 0)
			{
				throw new ArgumentException("Graphics path is empty");
			}
			else
			{
				for (nCounter = 0; nCounter < graphicsPath.getPathTypes().length; nCounter++)
				{
					// The low 3 bits of a point type give its kind: 0 starts a figure, 1 is a
					// line, 3 starts a cubic Bezier that consumes this point and the next two.
					int nValue1 = (graphicsPath.getPathTypes()[nCounter]) & 0xff;
					int nValue2 = nValue1 & 7;
					if (nValue2 == 0)
					{
						((GeometryPath)newPath).moveToPoint(graphicsPath.getPathPoints()[nCounter].toPointF2());
					}
					if (nValue2 == 1)
					{
						((GeometryPath)newPath).lineToPoint(graphicsPath.getPathPoints()[nCounter].toPointF2());
					}
					if (nValue2 == 3)
					{
						((GeometryPath)newPath).cubicBezierToPoints(graphicsPath.getPathPoints()[nCounter].toPointF2(), graphicsPath.getPathPoints()[nCounter + 1].toPointF2(), graphicsPath.getPathPoints()[nCounter + 2].toPointF2());
						// The counter skips past the Bezier's two remaining points, and the close
						// check below then reads the flags of the last point consumed.
						nCounter = nCounter + 2;
					}
					// Flag 0x80 marks the point that closes a subpath; a line back to that point
					// is added before closing the figure.
					if (((graphicsPath.getPathTypes()[nCounter]) & 0xff & 0x80) != 0)
					{
						((GeometryPath)newPath).lineToPoint(graphicsPath.getPathPoints()[nCounter].toPointF2());
						newPath.closeFigure();
					}
				}
			}
		}
		return newPath;
	}

	/**
	* Converts Slides internal GeometryPath to framework GraphicsPath.
	*/
	public static java.awt.Shape geometryPathToGraphicsPath(IGeometryPath geometryPath)
	{
		return com.aspose.slides.internal.drawing6.Geometry.toAwtShape(toGraphicsPath(geometryPath));
	}

	static com.aspose.slides.internal.drawing6.Geometry toGraphicsPath(IGeometryPath geometryPath)
	{
		com.aspose.slides.internal.drawing6.Geometry newGeometryPath = new com.aspose.slides.internal.drawing6.Geometry();
		float curx = 0;
		float cury = 0;
		for (IPathSegment segment : geometryPath.getPathData())
		{
			switch (segment.getPathCommand())
			{
				case 1:
					newGeometryPath.startFigure();
					curx = segment.getSegmentData()[0];
					cury = segment.getSegmentData()[1];
					break;
				case 2:
					float qEx = segment.getSegmentData()[0];
					float qEy = segment.getSegmentData()[1];
					newGeometryPath.addLine(curx, cury, qEx, qEy);
					curx = qEx;
					cury = qEy;
					break;
				case 3:
					float Ex = segment.getSegmentData()[0];
					float Ey = segment.getSegmentData()[1];
					float Ex1 = segment.getSegmentData()[2];
					float Ey1 = segment.getSegmentData()[3];
					// Arcs whose two radii are nearly zero (sum of absolute values under 0.005)
					// are skipped and leave the current point unchanged.
					if (com.aspose.slides.ms.System.MathUtils.abs(segment.getSegmentData()[0]) + com.aspose.slides.ms.System.MathUtils.abs(segment.getSegmentData()[1]) < 0.005)
					{
						break;
					}
					else
					{
						// Zero radii are replaced with 1e-5 to avoid dividing by zero when m is
						// computed.
						float rx = (Ey == 0) ? (1e-5f) : Ey;
						float ry = ((Ex == 0) ? (1e-5f) : Ex);
						double angle = Ex1 / 180F * Math.PI;
						double cosa = com.aspose.slides.ms.System.MathUtils.cos(angle);
						double sina = com.aspose.slides.ms.System.MathUtils.sin(angle);
						// m is the ellipse radius in the start-angle direction; the bounding box
						// is placed so the arc begins at the current point.
						double m = com.aspose.slides.ms.System.MathUtils.sqrt(1 / (cosa * cosa / ry / ry + sina * sina / rx / rx));
						newGeometryPath.addArc(((float)(curx - m * cosa)) - ry, ((float)(cury - m * sina)) - rx, ry * 2, rx * 2, Ex1, Ey1);
						// If the arc added too few points, the current point falls back to the
						// origin.
						if (newGeometryPath.getPointCount() < 2)
						{
							cury = 0;
							curx = 0;
							break;
						}
						else
						{
							com.aspose.slides.internal.fs.PointF2 tmp = newGeometryPath.getPathPoints()[newGeometryPath.getPointCount() - 1].toPointF2();
							curx = tmp.getX();
							cury = tmp.getY();
							break;
						}
					}
				case 4:
					float EpM1x = segment.getSegmentData()[0];
					float EpM1y = segment.getSegmentData()[1];
					float EpM2x = segment.getSegmentData()[2];
					float EpM2y = segment.getSegmentData()[3];
					// Quadratic to cubic conversion: each cubic control point lies two thirds of
					// the way from an end point toward the quadratic control point.
					newGeometryPath.addBezier(curx, cury, curx + 2F * (EpM1x - curx) / 3F, cury + 2F * (EpM1y - cury) / 3F, EpM2x + 2F * (EpM1x - EpM2x) / 3F, EpM2y + 2F * (EpM1y - EpM2y) / 3F, EpM2x, EpM2y);
					curx = EpM2x;
					cury = EpM2y;
					break;
					
				case 5:
					float EpM1x1 = segment.getSegmentData()[0];
					float EpM1y1 = segment.getSegmentData()[1];
					float EpM2x1 = segment.getSegmentData()[2];
					float EpM2y1 = segment.getSegmentData()[3];
					float EpM3x1 = segment.getSegmentData()[4];
					float EpM3y1 = segment.getSegmentData()[5];
					newGeometryPath.addBezier(curx, cury, EpM1x1, EpM1y1, EpM2x1, EpM2y1, EpM3x1, EpM3y1);
					curx = EpM3x1;
					cury = EpM3y1;
					break;
				case 0:
					newGeometryPath.closeFigure();
					break;
			}
		}
		return newGeometryPath;
	}

}
