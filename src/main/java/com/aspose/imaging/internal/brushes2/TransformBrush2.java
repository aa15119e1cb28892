/*
 * Builds a symmetric offset under a general transform: ArcTransformer maps the tangent to the left
 * edge vector, and the right edge is its negation. A zero tangent gives zero on both sides.
 */
package com.aspose.imaging.internal.brushes2;

import com.aspose.imaging.internal.geometry.ArcTransformer;
import com.aspose.imaging.internal.np.MarginBox;

public class TransformBrush2 extends AbstractPathAlignment 
{
	private ArcTransformer transform;

	public TransformBrush2(ArcTransformer circle) 
	{
		this.transform = circle;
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
			// Because the right edge is the negated left, the band is twice the length of the
			// transformed vector and centred on the path.
			float[] ret = this.transform.apply(tangentX, tangentY);
			
			result.left = ret[0];
			result.top = ret[1];
		}

		result.right = -result.left;
		result.bottom = -result.top;

		return	result;
	}
}
