/*
 * Draws a rounded end as two cubic Bezier quarter arcs forming a half circle, centred either on
 * startPoint or on a shifted startOffset. compute and clip do nothing, so all geometry is derived
 * in draw from the constructor fields.
 */
package com.aspose.slides.internal.geometry3;

import com.aspose.slides.internal.fs.PointF;
import com.aspose.slides.internal.ms.OutlinePoints;

public class Ellipse extends PathShape
{
	private boolean inverted;
	private PointF sizeVector;
	private PointF direction;
	private int shiftSteps;

	public Ellipse(boolean inverted, float radius, OutlinePoints halfPoints, PointF startPoint, PointF endPoint,
		PointF startOffset, PointF endOffset, PointF sizeVector, PointF direction, int shiftSteps)
	{
       super(radius, halfPoints, startPoint, endPoint, startOffset, endOffset);

		this.inverted = inverted;
		this.sizeVector = sizeVector;
		this.direction = direction;
		this.shiftSteps = shiftSteps;
	}

	@Override
	public void compute()
	{
		
	}
	
	@Override
	public void clip()
	{
		
	}

	@Override
	public void draw()
	{
		if (inverted)
		{
			// The inverted form centres on startPoint and uses the negated size vector as the
			// radius vector, which flips the half that is drawn.
			drawOval(startPoint.getX(), startPoint.getY(), -sizeVector.getX(), -sizeVector.getY());
		}
		else
		{
			// shiftSteps 2 and 3 move the centre by 1 or 2 times (direction.y, -direction.x),
			// which is perpendicular to direction; any other value keeps startOffset. Example:
			// startOffset (5,5), direction (0,1), shiftSteps 3 gives centre (7,5).
			int stepOut = 0;
			if (shiftSteps == 2)
			{
				stepOut = 1;
			}
			else if (shiftSteps == 3)
			{
				stepOut = 2;
			}
			float startX = startOffset.getX() + stepOut * direction.getY();
			float startY = startOffset.getY() - stepOut * direction.getX();
			drawOval(startX, startY, direction.getX(), direction.getY());
		}
	}

	private void drawOval(float startX, float startY, float deltaX, float deltaY)
	{
		// Bezier control point factor for approximating a quarter circle.
		float c = 0.5522848f;

		path.moveTo(startX + deltaX, startY + deltaY);
		
		path.lineTo(startX + deltaX, startY + deltaY);
		// With centre (0,0) and delta (1,0), the first curve runs from (1,0) through controls
		// (1,c) and (c,1) to (0,1), and the second continues to (-1,0).
		path.addBezier(
			startX + deltaX, startY + deltaY, startX + deltaX - c * deltaY, startY + deltaY + c * deltaX, startX - deltaY + c * deltaX, startY + deltaX + c * deltaY, startX - deltaY, startY + deltaX);
		path.addBezier(
			startX - deltaY, startY + deltaX, startX - deltaY - c * deltaX, startY + deltaX - c * deltaY, startX - deltaX - c * deltaY, startY - deltaY + c * deltaX, startX - deltaX, startY - deltaY);
	}
}
