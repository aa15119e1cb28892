/*
 * Offsets the two outlines by scale along opposite normals.
 */
package com.aspose.imaging.internal.brushes2;

import com.aspose.imaging.internal.np.MarginBox;

public class PerpendicularAlignment extends AbstractPathAlignment
{
	private float scale;

	public PerpendicularAlignment(float scale)
	{
		this.scale = scale;

	}

	@Override
	public MarginBox getNormal(float dx, float dy)
	{
		MarginBox offset = new MarginBox();
		// This is the squared length; e.g. dx 3, dy 4, scale 2 gives length 5, left/top (1.6,
		// −1.2) and right/bottom (−1.6, 1.2), while a zero vector gives all zeros.
		float length = dx * dx + dy * dy;
		if (length == 0.0f)
		{
			offset.left = 0.0f;
			offset.top = 0.0f;
		}
		else
		{
			length = (float)java.lang.Math.sqrt(length);
			offset.left = dy * scale / length;
			offset.top = -(dx * scale) / length;
		}
		offset.right = -offset.left;
		offset.bottom = -offset.top;
		return offset;
	}
}
