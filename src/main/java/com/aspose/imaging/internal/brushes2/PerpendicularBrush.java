/*
 * Turns the unit tangent a quarter turn and scales it by the radius and the per-axis factors. The
 * result is the left offset, and its negation is the right offset.
 */
package com.aspose.imaging.internal.brushes2;

import com.aspose.imaging.internal.np.MarginBox;

/// <summary>
/// Offsets a path perpendicular to its tangent, scaled along the axes
/// </summary>
public class PerpendicularBrush extends AbstractPathAlignment
{
	private float radius;
	private float scaleX;
	private float scaleY;
	
	public PerpendicularBrush(float w, float scaleX, float scaleY)
	{
		this.radius = w;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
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
		}
		else
		{
			// Example: tangent (3,4), radius 2 and scales 1 give length 5, left (1.6, -1.2) and
			// right (-1.6, 1.2); a zero tangent gives zero on both sides.
			float scale = (float) Math.sqrt(tangentX * tangentX + tangentY * tangentY);

			result.left = tangentY * this.radius * scaleX / scale;
			result.top = -(tangentX * this.radius * scaleY) / scale;
		}

		result.right = -result.left;
		result.bottom = -result.top;

		return	result;
	}
}
