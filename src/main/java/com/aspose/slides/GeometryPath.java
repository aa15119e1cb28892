package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.ms.System.SingleHelper;

import java.awt.geom.Point2D;

/**
 *  Path of shape.
 */
public final class GeometryPath implements IGeometryPath
{
	/**
	 * Paths start with fill mode 1 and stroke on unless the package constructor sets other values.
	 */
	private byte fillMode = 1;
	private boolean stroke = true;
	private List<PathSegment> segments;

	/**
	 *  Initializes a new instance of the GeometryPath class.
	 */
	public GeometryPath()
	{
	}

	/**
	 * Path data (read only).
	 */
	public final IPathSegment[] getPathData()
	{
		// Segments are created lazily, so an empty path returns an empty array rather than
		// failing.
		if (segments == null)
			segments = new List<PathSegment>();

		// The returned array is separate from the list, so changing it does not add or remove
		// segments.
		PathSegment[] path = segments.toArray(new PathSegment[0]);
		return path;
	}

	/**
	 * Remove segment from path data.
	 */
	public final void removeAt(int index)
	{
		// Any index outside 0 to size minus 1 throws InvalidOperationException rather than
		// ArgumentOutOfRangeException; on a path that has never had a segment the list is null and
		// this check throws NullPointerException.
		if (index < segments.size() && index >= 0)
		{
			segments.removeAt(index);
		}
		else
		{
			throw new InvalidOperationException("Index out of bounds");
		}
	}

	/**
	 * Draws a line from the current point to the specific point.
	 *
	 * @param point Ending point of the line.
	 */
	public final void lineTo(Point2D.Float point) {
		lineToPoint(PointF2.fromPoint(point));
	}
	void lineToPoint(PointF2 pt) {
		lineTo(pt.getX(), pt.getY());
	}
	/**
	 * Draws a line from the current point to the specific point.
	 *
	 * @param x The x-coordinate of the ending point of the line.
	 * @param y The y-coordinate of the ending point of the line.
	 */
	public final void lineTo(float x, float y)
	{
		// Segment type codes used by this class: 0 close, 1 move, 2 line, 3 arc, 4 quadratic, 5
		// cubic.
		addSegment((byte) 2, new float[]{x, y});
	}

	/**
	 * Draws a line.
	 *
	 * @param point Point.
	 * @param index Segment position.
	 */
	public final void lineTo(Point2D.Float point, long index) {
		lineToPointAt(PointF2.fromPoint(point), index);
	}
	void lineToPointAt(PointF2 pt, long position) {
		lineTo(pt.getX(), pt.getY(), position);
	}

	/**
	 * Draws a line.
	 *
	 * @param x The x-coordinate of the ending point of the line.
	 * @param y The y-coordinate of the ending point of the line.
	 * @param index Segment position.
	 */
	public final void lineTo(float x, float y, long index)
	{
		// Inserting requires an existing segment at that index, so it cannot append or add to an
		// empty path.
		insertSegment((byte) 2, new float[]{x, y}, index);
	}

	/**
	 * Draws a Bezier spline from the current point to the final point in the PathData object. Uses the two specified points as control points for this PathData object.
	 *
	 * @param point1 The first control point for the cubic Bezier spline.
	 * @param point2 The second control point for the cubic Bezier spline.
	 * @param point3 The ending point of the curve.
	 */
	public final void cubicBezierTo(Point2D.Float point1, Point2D.Float point2, Point2D.Float point3) {
		cubicBezierToPoints(PointF2.fromPoint(point1), PointF2.fromPoint(point2), PointF2.fromPoint(point3));
	}
	void cubicBezierToPoints(PointF2 cp1, PointF2 cp2, PointF2 ep2) {
		cubicBezierTo(cp1.getX(), cp1.getY(), cp2.getX(), cp2.getY(), ep2.getX(), ep2.getY());
	}
	/**
	 * Draws a cubic Bezier spline.
	 *
	 * @param x1 The x-coordinate of the first control point for the cubic Bezier spline.
	 * @param y1 The y-coordinate of the first control point for the cubic Bezier spline.
	 * @param x2 The x-coordinate of the second control point for the cubic Bezier spline.
	 * @param y2 The y-coordinate of the second control point for the cubic Bezier spline.
	 * @param x3 The x-coordinate of the ending point of the curve.
	 * @param y3 The y-coordinate of the ending point of the curve.
	 */
	public final void cubicBezierTo(float x1, float y1, float x2, float y2, float x3, float y3)
	{
		// A cubic segment stores six values in order: two control points, then the end point.
		addSegment((byte) 5, new float[]{x1, y1, x2, y2, x3, y3});
	}

	/**
	 * Draws a cubic Bezier spline.
	 *
	 * @param point1 Point 1.
	 * @param point2 Point 2.
	 * @param point3 End point.
	 * @param index Segment position.
	 */
	public final void cubicBezierTo(Point2D.Float point1, Point2D.Float point2, Point2D.Float point3, long index) {
		cubicBezierToPointAt(PointF2.fromPoint(point1), PointF2.fromPoint(point2), PointF2.fromPoint(point3), index);
	}
	void cubicBezierToPointAt(PointF2 cp1, PointF2 cp2, PointF2 ep2, long position) {
		cubicBezierTo(cp1.getX(), cp1.getY(), cp2.getX(), cp2.getY(), ep2.getX(), ep2.getY(), position);
	}
	/**
	 * Draws a cubic Bezier spline.
	 *
	 * @param x1 The x-coordinate of the first control point for the cubic Bezier spline.
	 * @param y1 The y-coordinate of the first control point for the cubic Bezier spline.
	 * @param x2 The x-coordinate of the second control point for the cubic Bezier spline.
	 * @param y2 The y-coordinate of the second control point for the cubic Bezier spline.
	 * @param x3 The x-coordinate of the ending point of the curve.
	 * @param y3 The y-coordinate of the ending point of the curve.
	 * @param index Segment position.
	 */
	public final void cubicBezierTo(float x1, float y1, float x2, float y2, float x3, float y3, long index)
	{
		insertSegment((byte) 5, new float[]{x1, y1, x2, y2, x3, y3}, index);
	}

	/**
	 * Draws a quadratic Bezier spline.
	 *
	 * @param point1 Control point.
	 * @param point2 End point.
	 */
	public final void quadraticBezierTo(Point2D.Float point1, Point2D.Float point2) {
		quadraticBezierToPoints(PointF2.fromPoint(point1), PointF2.fromPoint(point2));
	}
	void quadraticBezierToPoints(PointF2 cp1, PointF2 ep1) {
		quadraticBezierTo(cp1.getX(), cp1.getY(), ep1.getX(), ep1.getY());
	}
	/**
	 * Draws a quadratic Bezier spline.
	 *
	 * @param x1 The x-coordinate of the control point.
	 * @param y1 The y-coordinate of the control point.
	 * @param x2 The x-coordinate of the end point.
	 * @param y2 The y-coordinate of the end point.
	 */
	public final void quadraticBezierTo(float x1, float y1, float x2, float y2)
	{
		// A quadratic segment stores four values: the control point, then the end point.
		addSegment((byte) 4, new float[]{x1, y1, x2, y2});
	}

	/**
	 * Draws a quadratic Bezier spline.
	 *
	 * @param point1 Control point.
	 * @param point2 End point.
	 * @param index Segment position.
	 */
	public final void quadraticBezierTo(Point2D.Float point1, Point2D.Float point2, long index) {
		quadraticBezierToPointAt(PointF2.fromPoint(point1), PointF2.fromPoint(point2), index);
	}
	void quadraticBezierToPointAt(PointF2 cp1, PointF2 ep1, long position) {
		quadraticBezierTo(cp1.getX(), cp1.getY(), ep1.getX(), ep1.getY(), position);
	}
	/**
	 * Draws a quadratic Bezier spline.
	 *
	 * @param x1 The x-coordinate of the control point.
	 * @param y1 The y-coordinate of the control point.
	 * @param x2 The x-coordinate of the end point.
	 * @param y2 The y-coordinate of the end point.
	 * @param index Segment position.
	 */
	public final void quadraticBezierTo(float x1, float y1, float x2, float y2, long index)
	{
		insertSegment((byte) 4, new float[]{x1, y1, x2, y2}, index);
	}

	/**
	 * Closes the current figure and starts a new figure.
	 */
	public final void closeFigure()
	{
		// Closing stores an empty point array, so NaN validation has nothing to check.
		addSegment((byte) 0, new float[] { });

	}

	/**
	 * Starts a new figure without closing the current figure. All subsequent points added to the path are added to this new figure.
	 *
	 * @param point Starting point of the new figure.
	 */
	public final void moveTo(Point2D.Float point) {
		moveToPoint(PointF2.fromPoint(point));
	}
	void moveToPoint(PointF2 pt) {
		moveTo(pt.getX(), pt.getY());
	}
	/**
	 * Starts a new subpath.
	 *
	 * @param x The x-coordinate of the endpoint of the line.
	 * @param y The y-coordinate of the endpoint of the line.
	 */
	public final void moveTo(float x, float y)
	{
		addSegment((byte) 1, new float[]{x, y});
	}

	/**
	 * Draws an arc.
	 *
	 * @param width Width of the arc.
	 * @param heigth Height of the arc.
	 * @param startAngle StartAngle
	 * @param sweepAngle SweepAngle
	 */
	public final void arcTo(float width, float heigth, float startAngle, float sweepAngle)
	{
		// Arc values are stored in order width, height, start angle, sweep angle; only NaN is
		// rejected.
		addSegment((byte) 3, new float[]{width, heigth, startAngle, sweepAngle});
	}

	/**
	 * Fill mode.
	 */
	public final byte getFillMode()
	{
		return fillMode;
	}
	public final void setFillMode(byte value)
	{
		fillMode = value;
	}

	/**
	 * Stroke.
	 */
	public final boolean getStroke()
	{
		return stroke;
	}
	public final void setStroke(boolean value)
	{
		stroke = value;
	}

	GeometryPath(byte fillMode, boolean stroke)
	{
		this.fillMode = fillMode;
		this.stroke = stroke;
	}

	private void validatePoints(float[] points)
	{
		// Any NaN coordinate rejects the whole segment before anything is stored; infinities are
		// accepted.
		for (float nan : points) {
			if (SingleHelper.isNaN(nan) == true)
				throw new ArgumentException("Path data can't be NaN");
		}
	}

	/**
	 * Appending creates the list if needed, so the first segment always succeeds once points pass
	 * validation.
	 */
	private PathSegment addSegment(byte type, float[] points)
	{
		validatePoints(points);

		if (segments == null)
		{
			segments = new List<PathSegment>();
		}

		PathSegment s = new PathSegment(type, points);
		segments.addItem(s);

		return s;
	}

	private PathSegment insertSegment(byte type, float[] points, long position)
	{
		validatePoints(points);

		// The position is treated as an unsigned 32-bit value
		if (segments == null || (position & 0xffffffffL) >= segments.size())
			throw new ArgumentOutOfRangeException("Segment index is out of PathData range");

		PathSegment s = new PathSegment(type, points);

		// The cast is safe once the masked position is below size, which is an int.
		segments.insertItem((int)position, s);

		return s;
	}
};
