/*
 * Adds an array of blend factors on top of the inherited blend positions, and extends equality,
 * hashing, text output and data size to cover it.
 */
package com.aspose.slides.internal.metafile;

public final class BlendBrush extends BlendPositions
{
	private float[] blendFactors;

	public final float[] getBlendFactors()
	{
		return blendFactors;
	}

	public final void setBlendFactors(float[] value)
	{
		blendFactors = value;
	}

	@Override
	public String toString()
	{
		com.aspose.slides.internal.text.StringAccumulator sa = new com.aspose.slides.internal.text.StringAccumulator();
		// Reads the array directly, so blendFactors must be set before toString is called. Every
		// factor, including the last, is followed by ", ".
		for (float item : getBlendFactors())
		{
			sa.append(com.aspose.slides.ms.System.StringUtil.concat(com.aspose.slides.ms.System.SingleHelper.toString(item), ", "));
		}
		return com.aspose.slides.ms.System.StringUtil.format("{0}, BlendFactors: [{1}]", super.toString(), sa);
	}

	private boolean equalsBlendFactors(BlendBrush other)
	{
		return super.equalsBlendPositions(other) && com.aspose.slides.internal.thumbnails.DrawingHelper.equalsFloats(blendFactors, other.blendFactors);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		return com.aspose.slides.internal.runtime.TypeChecks.isInstance(obj, BlendBrush.class) && equalsBlendFactors(((BlendBrush)obj));
	}

	@Override
	public int hashCode()
	{
		return super.hashCode() * 397 ^ (blendFactors != null ? com.aspose.slides.ms.System.ArrayHolder.wrap(blendFactors).hashCode() : 0);
	}

	@Override
	public int getDataSize()
	{
		// Inherited size plus four bytes per position, computed in 64 bits and masked to 32
		// unsigned bits: a base of 16 with 3 positions gives 16 + 12 = 28. The count comes from
		// getPositionCount, not from the array length.
		return (int)((super.getDataSize() + ((4L * (getPositionCount() & 0xffffffffL)) & 0xffffffffL)) & 0xffffffffL);
	}
}
