/*
 * Produces one band of the stroke between two fractions of its width. The transformed half-width
 * vector gives the left edge and its negation the right edge. The box holds the points
 * interpolated at the start and end fractions.
 */
package com.aspose.imaging.internal.brushes2;

import com.aspose.imaging.internal.geometry.ArcTransformer;
import com.aspose.imaging.internal.np.MarginBox;

public class LerpBrush extends AbstractPathAlignment
{
	
	private final float startT;
	private final float endT;
	private final ArcTransformer transform;

	public  LerpBrush(float startT, float endT, ArcTransformer transform) 
	{
		this.startT = startT;
		this.endT = endT;
		this.transform = transform;
	}

	@Override
	public MarginBox getNormal(float tangentX, float tangentY) 
	{
		return compute(tangentX, tangentY, this.startT, this.endT);
	}
	
	@Override
	public MarginBox getUnitNormal(float tangentX, float tangentY) 
	{
		// The fractions are mirrored, so a band at 0.25..0.75 becomes 0.75..0.25 and its two edges
		// swap.
		return compute(tangentX, tangentY, 1 -this.startT, 1 - this.endT);
	}

	private MarginBox compute(float tangentX, float tangentY, float a, float b) 
	{
		MarginBox result = new MarginBox();

		// zero-length line leaves the box empty
		if (tangentX * tangentX + tangentY * tangentY != 0)
		{
			float[] transformed = this.transform.apply(tangentX, tangentY);

			float leftx = transformed[0];
			float lefty = transformed[1];

			float rightx = -leftx;
			float righty = -lefty;

			// Example: transformed (0,5) at fraction 0.25 gives (0, 5 - 10*0.25) = (0, 2.5), and
			// fraction 0.75 gives (0, -2.5).
			result.left = leftx + (rightx - leftx) * a;
			result.top = lefty + (righty - lefty) * a;
			result.right = leftx + (rightx - leftx) * b;
			result.bottom = lefty + (righty - lefty) * b;
		}

		return	result;
	}
}
