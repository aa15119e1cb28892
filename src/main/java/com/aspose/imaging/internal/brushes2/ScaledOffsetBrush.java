/*
 * Takes the band computed by RatioAlignment and stretches it per axis, multiplying x components by
 * scaleX and y components by scaleY, for both normal queries.
 */
package com.aspose.imaging.internal.brushes2;

import com.aspose.imaging.internal.np.MarginBox;

public class ScaledOffsetBrush extends RatioAlignment
{
	private float scaleX;
	
	private float scaleY;

	public ScaledOffsetBrush(float radius, float start, float end, float scaleX, float scaleY)
	{
		super(radius, start, end);
		
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	@Override
	public MarginBox getNormal(float tangentX, float tangentY)
	{
		MarginBox result = super.getNormal(tangentX, tangentY);

		scaleResult(result);

		return	result;
	}

	@Override
	public MarginBox getUnitNormal(float tangentX, float tangentY)
	{
		MarginBox result = super.getUnitNormal(tangentX, tangentY);

		scaleResult(result);

		return	result;
	}

	/**
	 * Scales in place on the box returned by the base class, so a left edge x of 2 with scaleX 1.5
	 * becomes 3.
	 */
	private void scaleResult(MarginBox result)
	{
		result.left *= scaleX;
		result.top *= scaleY;

		result.right *= scaleX;
		result.bottom *= scaleY;
	}
}
