/*
 * A drawable path segment that wraps one cubic curve and a colour. Constructors accept a curve,
 * four points, an array of four points, or a quadratic start-control-end triple, each with an
 * optional colour that defaults to black. accept passes the segment to a visitor only when it is
 * visible, and transform maps the four points through a matrix in place. applyTransform samples
 * the curve with flattenPoints and reports the smallest and largest sampled coordinates.
 * flattenPoints and bezierPoint are static helpers that also handle chains of several curves.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.system.collections.Generic.List;

public class BezierSegment2 extends ViewSettings implements VisitorSource, PathSegment 
{
	/**
	 * Every constructor either fills this default object through copy calls or replaces it, so
	 * each segment owns its curve object rather than sharing the caller's.
	 */
	private BezierCurve2 curve = new BezierCurve2();

	private Color2 color = Color2.BLACK;
	
	public BezierSegment2()
	{
	}
	
	public BezierSegment2(Color2 color)
	{
		this.color = color;
	}

	public BezierSegment2(BezierCurve2 curve)
	{
		// copyFrom writes the argument's points into this segment's own curve, so later changes to
		// the argument do not reach the segment.
		curve.copyFrom(this.curve);
	}

	public BezierSegment2(BezierCurve2 curve, Color2 color)
	{
		this(curve);
		this.color = color;
	}
	
	public BezierSegment2(PathPoint start, PathPoint controlPoint1, PathPoint controlPoint2, PathPoint end)
	{
		this.curve = new BezierCurve2();
		
		this.curve.copyStartPointTo(start);
		this.curve.copyControlPoint1To(controlPoint1);
		this.curve.copyControlPoint2To(controlPoint2);
		this.curve.copyEndPointTo(end);
	}
	
	public BezierSegment2(PathPoint start, PathPoint controlPoint1, PathPoint controlPoint2, PathPoint end, Color2 color)
	{
		this(start, controlPoint1, controlPoint2, end);
		this.color = color;
	}
	
	public BezierSegment2(PathPoint[] controlPoints)
	{
		// The array needs at least four points, and only the first four are used.
		this(controlPoints[0], controlPoints[1], controlPoints[2], controlPoints[3]);
	}
	
	public BezierSegment2(PathPoint[] controlPoints, Color2 color)
	{
		this(controlPoints[0], controlPoints[1], controlPoints[2], controlPoints[3], color);
	}
	
	public BezierSegment2(PathPoint start, PathPoint controlPoint, PathPoint end)
	{
		// Converted to the equivalent cubic by BezierCurve2's three-point constructor.
		this.curve = new BezierCurve2(start, controlPoint, end);
	}
	
	public BezierSegment2(PathPoint start, PathPoint controlPoint, PathPoint end, Color2 color)
	{
		this(start, controlPoint, end);
		this.color = color;
	}

	public BezierCurve2 getCurve()
	{
		return curve;
	}
	
	public void copyCurveTo(BezierCurve2 value)
	{
		// Copies the given curve's points into this segment's curve, so this acts as a setter.
		value.copyFrom(this.curve);
	}

	
	@Override
	public void accept(ElementVisitor visitor) 
	{
		if (this.isVisible())
		{
			visitor.visitBezierSegment(this);
		}
	}


	@Override
	public ViewSettings copy()
	{
		BezierCurve2 bezier = new BezierCurve2();
		// Builds fresh point objects from the coordinates, so the copy shares no PathPoint with
		// this segment.
		bezier.copyStartPointTo(new PathPoint(this.curve.getStartPoint().getX(), this.curve.getStartPoint().getY()));
		bezier.copyEndPointTo(new PathPoint(this.curve.getEndPoint().getX(), this.curve.getEndPoint().getY()));
		bezier.copyControlPoint1To(new PathPoint(this.curve.getControlPoint1().getX(), this.curve.getControlPoint1().getY()));
		bezier.copyControlPoint2To(new PathPoint(this.curve.getControlPoint2().getX(), this.curve.getControlPoint2().getY()));
		
		BezierSegment2 result = new BezierSegment2(bezier, this.color);
		
		bezier.copyFrom(result.curve);
		return result;
	}

	@Override
	public void transform(Matrix2 matrix)
	{
		// A four-element PathPoint array created through ArrayFactory, filled below in the order
		// start, control 1, control 2, end.
		PathPoint[] controlPoints = (PathPoint[])ArrayFactory.unbox(ArrayFactory.createInstance(ValueConverter.typeOf(PathPoint.class), 4));
		
		this.curve.getStartPoint().copyTo(controlPoints[0]);
		this.curve.getControlPoint1().copyTo(controlPoints[1]);
		this.curve.getControlPoint2().copyTo(controlPoints[2]);
		this.curve.getEndPoint().copyTo(controlPoints[3]);
		
		// The matrix updates the array's points, which are then written back into the curve in the
		// same order.
		matrix.transformPoints(controlPoints);
	
		this.curve.copyStartPointTo(controlPoints[0]);
		this.curve.copyControlPoint1To(controlPoints[1]);
		this.curve.copyControlPoint2To(controlPoints[2]);
		this.curve.copyEndPointTo(controlPoints[3]);
	}

	@Override
	public void applyTransform(PathPoint[] source, PathPoint[] dest, Matrix2 transform)
	{
		float topLeftX = 0.0f;
		float topLeftY = 0.0f;
		float bottomRightX = 0.0f;
		float bottomRightY = 0.0f;
		boolean first = true;
	
		// The curve's own point objects are passed. flattenPoints copies only the first and only
		// reads the rest, so the curve is not changed.
		PathPoint[] bezierControlPoints = {
				this.curve.getStartPoint(),
				this.curve.getControlPoint1(),
				this.curve.getControlPoint2(),
				this.curve.getEndPoint()
		};
		
		// Four points make one curve: 11 samples when the control polygon is shorter than 100,
		// otherwise 101, so the loop below always sees at least one point.
		PathPoint[] plainPoints = BezierSegment2.flattenPoints(bezierControlPoints);
		
		for (PathPoint point: plainPoints)
		{
			if (first)
			{
				topLeftX = point.getX();
				topLeftY = point.getY();
				
				bottomRightX = point.getX();
				bottomRightY = point.getY();
				
				first = false;
			}
			else
			{
				// The topLeft values end up as the largest coordinates and the bottomRight values
				// as the smallest, despite their names.
				if (point.getX() > topLeftX) topLeftX = point.getX();
				if (point.getY() > topLeftY) topLeftY = point.getY();
		
				if (point.getX() < bottomRightX) bottomRightX = point.getX();
				if (point.getY() < bottomRightY) bottomRightY = point.getY();
			}
		}

		// source[0] receives the minimum corner and dest[0] the maximum, so both arrays must hold
		// at least one point.
		source[0].setX(bottomRightX);
		source[0].setY(bottomRightY);
	
		dest[0].setX(topLeftX);
		dest[0].setY(topLeftY);
	}

	public Color2 getColor()
	{
		return this.color;
	}
	
	public void setColor(Color2 value)
	{
		this.color = value;
	}
	
	/**
	 * Evaluates the cubic Bezier curve given by four points at parameter t.
	 */
	static PathPoint bezierPoint(double t, PathPoint p0, PathPoint p1, PathPoint p2, PathPoint p3)
	{
		PathPoint result = new PathPoint();
	
		// Bernstein form: t = 0 gives p0, t = 1 gives p3, and t = 0.5 weights the points 1/8, 3/8,
		// 3/8 and 1/8.
		double t3 = t * t * t;
		double t2 = t * t;

		double mt = 1.0 - t;
		double mt3 = mt * mt * mt;
		double mt2 = mt * mt;

		result.setX((float)(mt3 * p0.getX() + 3.0 * mt2 * t * p1.getX() + 3.0 * mt * t2 * p2.getX() + t3 * p3.getX()));
		result.setY((float)(mt3 * p0.getY() + 3.0 * mt2 * t * p1.getY() + 3.0 * mt * t2 * p2.getY() + t3 * p3.getY()));
		return result;
	}

	static PathPoint[] flattenPoints(PathPoint[] controlPoints)
	{
		// The points must number 3n + 1: one start, plus two controls and an end for each curve.
		// Seven points give 2 curves, and 1 point gives none and an empty result. An empty array
		// gives a remainder of -1 in Java and throws.
		int curveCount = (controlPoints.length - 1) / 3;
		if (((controlPoints.length - 1) % 3) != 0)
		{
			throw new ArgumentException(
							StringUtils2.concat(
								"The number of points is not correct, count= ",
								IntFormatter.format(controlPoints.length),
								" The count MUST be one more than three times the number of curves to be drawn, because each Bezier curve requires two control points and an endpoint, and the initial curve requires an additional starting point.")
						);
		}

		int i = 0;
		List<PathPoint> results = new List<PathPoint>();
		// A copy, because p1 is overwritten with each curve's end point below and the caller's
		// array must stay as given.
		PathPoint p1 = controlPoints[i++].copy();
		PathPoint p2, p3, p4;
		for (int loop = 0; loop < curveCount; loop++)
		{	
			p2 = controlPoints[i++];
			p3 = controlPoints[i++];
			p4 = controlPoints[i++];
			
			// The length of the control polygon, which bounds the curve's length from above, picks
			// the sampling density: below 100 units ten steps, otherwise one hundred.
			double len = BezierSegment2.distance(p1, p2) + BezierSegment2.distance(p2, p3) + BezierSegment2.distance(p3, p4);
			double increment = len < 100 ? 0.1 : 0.01;

			// Rounding turns the increment into a whole step count of 10 or 100.
			int steps = (int)Math.round(1.0 / increment);
			// The inclusive bound samples both ends, so in a chain the shared joint point is
			// emitted twice, once as an end and once as the next start.
			for (int step = 0; step <= steps; step++)
			{
				results.addItem(BezierSegment2.bezierPoint((double)step / steps, p1, p2, p3, p4));
			}

			// the next curve starts where this one ends
			p4.copyTo(p1);
		}
		
		return results.toArray(new PathPoint[0]);
	}

	@Override
	public String toString()
	{
		// Values are printed in the order colour, start, end, control 1, control 2, matching the
		// numbered placeholders.
		return StringUtils2.format(
			"ApsBezierSegment Color = \"{0}\", StartPoint = \"{1}\", EndPoint = \"{2}\", ControlPoint1 = \"{3}\", ControlPoint2 = \"{4}\"",
			new Object[] {
				this.color,
				this.curve.getStartPoint(),
				this.curve.getEndPoint(),
				this.curve.getControlPoint1(),
				this.curve.getControlPoint2()
			});
	}
	
	private static double distance(PathPoint first, PathPoint second)
	{
		double dx = second.getX() - first.getX();
		double dy = second.getY() - first.getY();
		
		return MathUtils.sqrt(dx * dx + dy * dy);
	}
}
