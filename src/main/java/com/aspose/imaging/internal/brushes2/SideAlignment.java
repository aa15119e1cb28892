/*
 * Keeps one outline on the path and puts the other a full 2·scale away, on the side chosen by
 * positive; this is why it reports itself as one-sided.
 */
package com.aspose.imaging.internal.brushes2;

import com.aspose.imaging.internal.np.MarginBox;

public class SideAlignment extends AbstractPathAlignment
{
	private float scale;

	private boolean positive;

	public SideAlignment(float scale, boolean positive)
	{
		this.scale = scale;
		this.positive = positive;
	}

	@Override
	public boolean isOneSided()
	{
		return true;
	}

	@Override
	public MarginBox getNormal(float dx, float dy)
	{
		MarginBox result = new MarginBox();
		float length = dx * dx + dy * dy;
		if (length == 0.0f)
		{
			result.left = 0.0f;
			result.top = 0.0f;
			result.right = 0.0f;
			result.bottom = 0.0f;
		}
		else
		{
			length = (float)java.lang.Math.sqrt(length);
			result.left = 0.0f;
			result.top = 0.0f;
			// The normal (dy, −dx) is doubled so that the single offset spans the whole stroke;
			// positive set to false flips it to the opposite side.
			result.right = (2.0f * dy * scale) / length;
			result.bottom = -(2.0f * dx * scale) / length;
			if (!positive)
			{
				result.right = -result.right;
				result.bottom = -result.bottom;
			}
		}
		return result;
	}
}
