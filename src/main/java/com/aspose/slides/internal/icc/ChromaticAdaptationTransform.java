/*
 * Maps one channel to and from a three-component PCS value through one tone curve and a fixed
 * white point. prepareMatrix must run before applyCurve: it picks the curve, drops it when it is
 * an identity, and converts the white point into the pixel encoding. In the inverse direction the
 * curved value scales all three white-point components; otherwise one PCS component is divided by
 * its white-point entry and then curved.
 */
package com.aspose.slides.internal.icc;

class ChromaticAdaptationTransform extends ColorTransform {
	private ToneCurve curve = null;
	private float[] whitePoint = new float[] {
			0.9642f,
			1.0f,
			0.8249f
	};
	
	@Override
	public void prepareMatrix()
	{
		super.prepareMatrix();
		
		if (isInverse())
		{
			curve = getCurve(1800688195);
		}
		else
		{			
			curve = getCurveAsTable(1800688195);
		}
		curve.prepare();
		if (curve.isIdentity())
		{			
			curve = null;
		}

		// The white point is converted in place, and is further turned into normalized Lab when
		// the profile's PCS is Lab.
		ColorConversions.toUnitRange(whitePoint);
		if (getProfile().getHeader().pcsSignature == 1281450528)
		{
			ColorConversions.xyzToLabPipeline(whitePoint, false);
		}
	}
	
	@Override
	public void applyCurve(float[] pixel)
	{
		applyIfNotInverted(pixel);
		
		if (isInverse())
		{
			float y = pixel[0];
			if (curve != null)
			{
				y = curve.evaluate(y);
			}
			pixel[0] = y * whitePoint[0];
			pixel[1] = y * whitePoint[1];
			pixel[2] = y * whitePoint[2];
		}
		else
		{
			if (getProfile().getHeader().pcsSignature == 1281450528)
			{
				pixel[0] = pixel[0] / whitePoint[0];
			}
			else
			{
				// For an XYZ PCS the Y component is used as the single channel value.
				pixel[0] = pixel[1] / whitePoint[1];
			}
			if (curve != null)
			{
				pixel[0] = curve.evaluate(pixel[0]);
			}
		}
		
		applyIfInverted(pixel);
	}
}
