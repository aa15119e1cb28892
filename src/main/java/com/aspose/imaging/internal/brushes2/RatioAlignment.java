/*
 * Places the two outlines at chosen fractions across a band 2·scale wide around the path, with
 * getUnitNormal using the mirrored fractions.
 */
package com.aspose.imaging.internal.brushes2;

import com.aspose.imaging.internal.np.MarginBox;

public class RatioAlignment extends AbstractPathAlignment
{
	private float scale;

	protected float startRatio;

	protected float endRatio;

	public RatioAlignment(float scale, float startRatio, float endRatio)
	{
		this.scale = scale;
		this.startRatio = startRatio;
		this.endRatio = endRatio;
	}

	@Override
	public MarginBox getNormal(float dx, float dy)
	{
		return interpolateOffset(dx, dy, startRatio, endRatio);
	}

	@Override
	public MarginBox getUnitNormal(float dx, float dy)
	{
		return interpolateOffset(dx, dy, 1.0f - startRatio, 1.0f - endRatio);
	}

	/**
	 * Ratio 0 gives the left normal L, ratio 1 gives −L and ratio 0.5 gives the centreline, since
	 * L + (−L − L)r = L(1 − 2r); e.g. r = 0.25 gives L/2. A zero direction returns the box as
	 * constructed.
	 */
	protected MarginBox interpolateOffset(float dx, float dy, float ratioStart, float ratioEnd)
	{
		MarginBox result = new MarginBox();
		float length = dx * dx + dy * dy;
		if (length != 0.0f)
		{
			length = (float)java.lang.Math.sqrt(length);
			float leftX = dy * scale / length;
			float leftY = -(dx * scale) / length;
			float rightX = -leftX;
			float rightY = -leftY;
			// linear interpolation between the two opposite normals
			result.left = leftX + (rightX - leftX) * ratioStart;
			result.top = leftY + (rightY - leftY) * ratioStart;
			result.right = leftX + (rightX - leftX) * ratioEnd;
			result.bottom = leftY + (rightY - leftY) * ratioEnd;
		}
		return result;
	}

}
