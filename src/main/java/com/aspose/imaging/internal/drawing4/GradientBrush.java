/*
 * Abstract gradient brush that adds gradient stops and blend position and factor arrays to
 * TransformableBrush; the setters store the given arrays as they are, with no copy or length
 * check, and each getter returns null until set.
 */
package com.aspose.imaging.internal.drawing4;

public abstract class GradientBrush extends TransformableBrush
{
	private float[] blendPositions;
	private float[] blendFactors;
	private GradientStop[] colors;

	protected GradientBrush(int type)
	{
		super(type);
	}

	public GradientStop[] getColors() {	return colors; }

	public void setColors(GradientStop[] value) { colors = value; }

	public float[] getBlendFactors() { return blendFactors; }

	public void setBlendFactors(float[] value) { blendFactors = value; }

	public float[] getBlendPositions() { return blendPositions; }

	public void setBlendPositions(float[] value) { blendPositions = value; }
}
