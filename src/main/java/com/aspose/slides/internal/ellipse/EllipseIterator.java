/*
 * Walks an ellipse as a closed path of one move and four cubic Bezier segments, for callers of the
 * java.awt PathIterator interface. Each segment's points come from a fixed table of fractions of
 * the bounding box. They are scaled by width and height, offset by the origin and then passed
 * through the optional transform. Callers alternate currentSegment and next: index runs from 0
 * through 5, and isDone turns true once it passes 5.
 */
package com.aspose.slides.internal.ellipse;

import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.PathIterator;
import java.util.NoSuchElementException;

class EllipseIterator implements PathIterator
   {
	/*
	 * Coordinates of ellipse's bounding rectangle (upper left)
	 */
	double originX;

	double originY;

	/*
	 * Size of ellipse's bounding rectangle
	 */
	double width;

	double height;

	/*
	 * path position index. Initially, index=0. 0<index<5=control point index. index=5 -> path end.
	 */
	int index;

	/**
	 * May be null, in which case coordinates are returned untransformed.
	 */
	AffineTransform transform;

	/**
	 * Each row holds two control points and an end point as x, y fractions of the bounding box.
	 * The path starts at the last row's end point, so the four curves finish where the path began.
	 */
	private static double[][] controlPoints = { { 1.0, 0.7761423749153966, 0.7761423749153966, 1.0, 0.5, 1.0 }, // bottom center
			{ 0.22385762508460333, 1.0, 0.0, 0.7761423749153966, 0.0, 0.5 }, // mid left
			{ 0.0, 0.22385762508460333, 0.22385762508460333, 0.0, 0.5, 0.0 }, // top center
			{ 0.7761423749153966, 0.0, 1.0, 0.22385762508460333, 1.0, 0.5 } // mid right
	};

	EllipseIterator(Ellipse2D ellipse, AffineTransform af)
		{
		this.originX = ellipse.getX();
		this.originY = ellipse.getY();
		this.width = ellipse.getWidth();
		this.height = ellipse.getHeight();
		this.transform = af;
		}

	@Override
	public int getWindingRule()
		{
		return WIND_NON_ZERO;
		}

	@Override
	public boolean isDone()
		{
		// Becomes true only after next has been called six times from the start, so the close
		// segment at index 5 is still returned.
		return index > 5;
		}

	@Override
	public void next()
		{
		index++;
		}

	/**
	 * Index 0 yields a move to the last row's end point (1.0, 0.5); indices 1 to 4 yield curves
	 * from rows 0 to 3; index 5 yields the close. The transform works in place on coords, on one
	 * point for the move and three for a curve. Example for a box at (10, 20) of size 100 by 40:
	 * the start point is (110, 40).
	 */
	@Override
	public int currentSegment(float[] coords)
		{
		if (isDone())
			throw new NoSuchElementException("ellipse iterator out of bounds");
		if (index == 5) // special case: end point
			return SEG_CLOSE;
		if (index == 0) // start point
			{
			double[] start = controlPoints[3];
			coords[0] = (float) (this.originX + start[4] * this.width);
			coords[1] = (float) (this.originY + start[5] * this.height);
			if (this.transform != null)
				transform.transform(coords, 0, coords, 0, 1);
			return SEG_MOVETO;
			}
		double[] curve = controlPoints[index - 1];
		coords[0] = (float) (this.originX + curve[0] * this.width);
		coords[1] = (float) (this.originY + curve[1] * this.height);
		coords[2] = (float) (this.originX + curve[2] * this.width);
		coords[3] = (float) (this.originY + curve[3] * this.height);
		coords[4] = (float) (this.originX + curve[4] * this.width);
		coords[5] = (float) (this.originY + curve[5] * this.height);
		if (this.transform != null)
			transform.transform(coords, 0, coords, 0, 3);
		return SEG_CUBICTO;
		}

	/**
	 * Yields the same segments as the float version, without narrowing the coordinates to float.
	 */
	@Override
	public int currentSegment(double[] coords)
		{
		if (isDone())
			throw new NoSuchElementException("ellipse iterator out of bounds");
		if (index == 5) /* special case: end point */
			return SEG_CLOSE;
		if (index == 0) /* start point */
			{
			double[] start = controlPoints[3];
			coords[0] = this.originX + start[4] * this.width;
			coords[1] = this.originY + start[5] * this.height;
			if (this.transform != null)
				transform.transform(coords, 0, coords, 0, 1);
			return SEG_MOVETO;
			}
		double[] curve = controlPoints[index - 1];
		coords[0] = this.originX + curve[0] * this.width;
		coords[1] = this.originY + curve[1] * this.height;
		coords[2] = this.originX + curve[2] * this.width;
		coords[3] = this.originY + curve[3] * this.height;
		coords[4] = this.originX + curve[4] * this.width;
		coords[5] = this.originY + curve[5] * this.height;
		if (this.transform != null)
			transform.transform(coords, 0, coords, 0, 3);
		return SEG_CUBICTO;
		}
   }
