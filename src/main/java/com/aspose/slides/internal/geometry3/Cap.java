package com.aspose.slides.internal.geometry3;

import com.aspose.slides.internal.fs.PointF;
import com.aspose.slides.internal.ms.OutlinePoint;
import com.aspose.slides.internal.ms.OutlinePoints;

import java.util.Iterator;

/**
 * Base class for triangular end cap shapes.
 */
public abstract class Cap extends PathShape
{
	//Apex point.
	protected PointF middle;

	//Left wing.
	protected PointF wingLeft;

	//Right wing.
	protected PointF wingRight;

	//Intersection info for left side.
	protected PathShape.Intersection leftIntersection;

	//Intersection info for right side.
	protected PathShape.Intersection rightIntersection;
	
	/**
	 * Wings and apex stay null until computeTriangle runs.
	 */
	protected Cap(float radius, OutlinePoints halfPoints, PointF startPoint, PointF endPoint, PointF startOffset,
		PointF endOffset)
	{
		super(radius, halfPoints, startPoint, endPoint, startOffset, endOffset);
	}
	
	/**
     * Computes triangle corners coordinates.
     * 
     * @param a Point the triangle extends towards.
     * @param b Apex of the triangle.
	 */
	protected void computeTriangle(PointF a, PointF b)
	{
		//Triangle side.
		float l1 = 2f * radius;

		//Triangle height.
		float l2 = (float)Math.sqrt(3) * l1 / 2f;

		//Distance between two points.
		float dyx = Math.abs(a.getY() - b.getY());
		float dxy = Math.abs(a.getX() - b.getX());
		float dist = (float)Math.sqrt(dxy * dxy + dyx * dyx);
		// Equal points give dist 0, and c and s become NaN.
		float c = dyx / dist;
		float s = dxy / dist;
		float pc = l2 * c;
		float ps = l2 * s;

		float apexX = b.getX();
		float apexY = b.getY();

		//Center of the triangle base.
		float xb1 = a.getX() < b.getX() ? apexX - ps : apexX + ps;
		float yb1 = a.getY() < b.getY() ? apexY - pc : apexY + pc;

		PointF direction = new PointF(apexX - xb1, apexY - yb1);
		// Unit normal to the height, scaled to radius so that each wing lies half a side from the
		// base centre.
		PointF normal = scaleToLength(direction.getY() == 0 ? new PointF(-direction.getY() / direction.getX(), 1)
			: new PointF(1, -direction.getX() / direction.getY()), radius);

		float nx = Math.abs(normal.getX());
		float ny = Math.abs(normal.getY());

		// The signs of direction choose which side each wing goes to, so left and right keep their
		// meaning for every quadrant.
		if (direction.getX() > 0f)
		{
			if (direction.getY() > 0f)
			{
				wingLeft = new PointF(xb1 - nx, yb1 + ny);
				wingRight = new PointF(xb1 + nx, yb1 - ny);
			}
			else
			{
				wingLeft = new PointF(xb1 + nx, yb1 + ny);
				wingRight = new PointF(xb1 - nx, yb1 - ny);
			}
		}
		else if (direction.getY() > 0f)
		{
			wingLeft = new PointF(xb1 - nx, yb1 - ny);
			wingRight = new PointF(xb1 + nx, yb1 + ny);
		}
		else
		{
			wingLeft = new PointF(xb1 + nx, yb1 - ny);
			wingRight = new PointF(xb1 - nx, yb1 + ny);
		}

		middle = new PointF(apexX, apexY);
	}


	protected PathShape.Intersection findCapIntersection(Iterator<OutlinePoint> outlinePos)
	{
		return findIntersection(wingLeft, wingRight, outlinePos);
	}
}
