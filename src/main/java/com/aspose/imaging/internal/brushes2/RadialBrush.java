/*
 * Builds a one-sided offset: the left edge stays on the path and the right edge lies twice the
 * radius away along the scaled perpendicular. The offset flips to the other side when the path
 * winds counterclockwise.
 */
package com.aspose.imaging.internal.brushes2;

import com.aspose.imaging.internal.np.MarginBox;

public class RadialBrush extends AbstractPathAlignment
{
	private float radius;
	
	private boolean clockwise;
	
	private float scaleX;
	
	private float scaleY;

	public RadialBrush(float w, boolean clockwise, float scaleX,
		float scaleY)
	{
		this.radius = w;
		this.clockwise = clockwise;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	@Override
	public boolean isOneSided()
	{
		return true;
	}

	@Override
	public MarginBox getNormal(float tangentX, float tangentY)
	{
		MarginBox result = new MarginBox();

		if (tangentX * tangentX + tangentY * tangentY == 0)
		{
			// zero-length line?
			result.left = 0;
			result.top = 0;
			result.right = 0;
			result.bottom = 0;
		}
		else
		{
			float scale = (float) Math.sqrt(tangentX * tangentX + tangentY * tangentY);

			result.left = 0;
			result.top = 0;

			// Example: tangent (1,0), radius 3 and scales 1 give right 0 and bottom -6; with
			// clockwise false, bottom becomes +6.
			result.right = 2 * tangentY * this.radius * scaleX / scale;
			result.bottom = -(2 * tangentX * this.radius * scaleY) / scale;

			if (!clockwise)
			{
				result.right = -result.right;
				result.bottom = -result.bottom;
			}
		}

		return	result;
	}
}
