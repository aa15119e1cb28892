/*
 * Builds a one-sided offset under a general transform. The transformed vector is placed on the
 * side of the tangent that matches the winding, then doubled. The band thus spans from the path to
 * twice that vector.
 */
package com.aspose.imaging.internal.brushes2;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.geometry.ArcTransformer;
import com.aspose.imaging.internal.geometry.LineEnd;
import com.aspose.imaging.internal.np.MarginBox;

public class SideBrush extends AbstractPathAlignment
{
	private boolean clockwise;
	
	private ArcTransformer transform;

	public SideBrush(boolean clockwise, ArcTransformer transform)
	{
		this.clockwise = clockwise;
		this.transform = transform;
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

		float t = tangentX * tangentX + tangentY * tangentY;

		result.left = 0;
		result.top = 0;
		if (t == 0)
		{
			// zero-length line?
			result.right = 0;
			result.bottom = 0;
		}
		else
		{
			float[] transform2 = this.transform.apply(tangentX, tangentY);
			// The transformed vector is first negated, then tested against the tangent line
			// through the origin; any side other than the wanted one (RIGHT for clockwise, LEFT
			// otherwise) flips it.
			float dx = -transform2[0];
			float dy = -transform2[1];

			// now detect side

			LineEnd.CapContext side = LineEnd.getSide(new PathPoint(0, 0), new PathPoint(tangentX, tangentY),
					new PathPoint(dx, dy));

			if (clockwise)
			{
				if (side != LineEnd.CapContext.RIGHT)
				{
					dx = -dx;
					dy = -dy;
				}
			}
			else
			{
				if (side != LineEnd.CapContext.LEFT)
				{
					dx = -dx;
					dy = -dy;
				}
			}

			// Doubling keeps the full width on one side: a transformed vector of length r puts the
			// edge 2r from the path, where TransformBrush2 spans r on each side.
			result.right = 2 * dx;
			result.bottom = 2 * dy;
		}

		return	result;
	}
}
