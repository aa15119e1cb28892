/*
 * Represents a triangle with two colours attached to its first two vertices and tests points
 * against it using barycentric terms that the constructor computes once. contains checks the point
 * itself, while touches checks the four corners of a square around it and reports a hit on the
 * first corner found inside. The constructor also fills public median, weight and edge fields, and
 * no method in this class reads them.
 */
package com.aspose.slides.internal.brushgeometry;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.lz.Geometry2D;
import com.aspose.slides.internal.lz.Segment2D;

public class EdgeSegment implements Segment
{
	public PointF2		pointA;
	public PointF2		pointB;
	public PointF2		pointC;
	public ArgbColor	colorA;
	public ArgbColor	colorB;
	/**
	 * Each median runs from a vertex to the midpoint of the opposite side.
	 */
	public Segment2D	medianA;
	public Segment2D	medianB;
	public Segment2D	medianC;
	/**
	 * Each weight is the length of the matching median; for A (0,0), B (4,0), C (0,4) the midpoint
	 * of BC is (2,2), so weightA = √8 ≈ 2.83.
	 */
	public double		weightA;
	public double		weightB;
	public double		weightC;
	public Segment2D	edgeAB;
	public Segment2D	edgeAC;
	public Segment2D	edgeBC;
	public double		deltaX1;
	public double		deltaY1;
	public double		deltaX2;
	public double		deltaY2;
	public double		determinant;
	public double		negativePart;
	public double		positivePart;

	public EdgeSegment(PointF2 pointA, PointF2 pointB, PointF2 pointC, ArgbColor colorA, ArgbColor colorB)
	{
		this.pointA		= pointA;
		this.pointB		= pointB;
		this.pointC		= pointC;
		this.colorA		= colorA;
		this.colorB		= colorB;
		medianA			= new Segment2D(this.pointA, Geometry2D.midpoint(this.pointB, this.pointC));
		medianB			= new Segment2D(this.pointB, Geometry2D.midpoint(this.pointA, this.pointC));
		medianC			= new Segment2D(this.pointC, Geometry2D.midpoint(this.pointA, this.pointB));
		weightA			= Geometry2D.distance(this.pointA, Geometry2D.midpoint(this.pointB, this.pointC));
		weightB			= Geometry2D.distance(this.pointB, Geometry2D.midpoint(this.pointA, this.pointC));
		weightC			= Geometry2D.distance(this.pointC, Geometry2D.midpoint(this.pointA, this.pointB));
		edgeAB			= new Segment2D(this.pointA, this.pointB);
		edgeAC			= new Segment2D(this.pointA, this.pointC);
		edgeBC			= new Segment2D(this.pointB, this.pointC);
		// These are the standard barycentric coefficients taken relative to pointC; for the
		// triangle above they are deltaX1 = −4, deltaY1 = −4, deltaX2 = 4 and deltaY2 = 0.
		deltaX1			= pointB.getY() - pointC.getY();
		deltaY1			= pointC.getX() - pointB.getX();
		deltaX2			= pointC.getY() - pointA.getY();
		deltaY2			= pointA.getX() - pointC.getX();
		// The determinant is twice the signed area of the triangle: −4·0 − (−4·4) = 16 for the
		// example, and its sign flips when the vertex order is reversed.
		determinant		= deltaX1 * deltaY2 - deltaY1 * deltaX2;
		// The determinant is split by sign, so one part equals it and the other is zero: 16 gives
		// 0 and 16, while −16 gives −16 and 0.
		negativePart	= Math.min(determinant, 0);
		positivePart	= Math.max(determinant, 0);
	}

	@Override
	public boolean contains(double x, double y)
	{
		// pointC is the reference vertex that the delta terms were built against, so it must be
		// the one passed here.
		if (Geometry2D.containsBarycentric
			(
				deltaX1,
				deltaY1,
				deltaX2,
				deltaY2,
				determinant,
				negativePart,
				positivePart,
				pointC,
				x,
				y))
			return true;
		return false;
	}

	// Tests the four corners of a one-pixel square centred on the point.
	@Override
	public boolean touches(double x, double y)
	{
		// For the point (10,10) the corners tested, in order, are (9.5,9.5), (10.5,9.5),
		// (10.5,10.5) and (9.5,10.5).
		float half = 0.5f;
		if (Geometry2D.containsBarycentric
			(
				deltaX1,
				deltaY1,
				deltaX2,
				deltaY2,
				determinant,
				negativePart,
				positivePart,
				pointC,
				x - half,
				y - half))
			return true;
		if (Geometry2D.containsBarycentric
			(
				deltaX1,
				deltaY1,
				deltaX2,
				deltaY2,
				determinant,
				negativePart,
				positivePart,
				pointC,
				x + half,
				y - half))
			return true;
		if (Geometry2D.containsBarycentric
			(
				deltaX1,
				deltaY1,
				deltaX2,
				deltaY2,
				determinant,
				negativePart,
				positivePart,
				pointC,
				x + half,
				y + half))
			return true;
		if (Geometry2D.containsBarycentric
			(
				deltaX1,
				deltaY1,
				deltaX2,
				deltaY2,
				determinant,
				negativePart,
				positivePart,
				pointC,
				x - half,
				y + half))
			return true;
		return false;
	}
}
