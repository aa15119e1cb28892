/*
 * Runs a pixel through the pieces of a lookup-table tag: curve sets, an optional matrix and an
 * optional CLUT. prepareMatrix must be called before applyCurve; it prepares each curve set, keeps
 * it only when some curve is not an identity, and precomputes CLUT corner offsets. For primary
 * tags the stages run in one order; for others they run in the reverse order. In the primary case
 * the matrix stage runs only when the secondary count is 3.
 */
package com.aspose.slides.internal.icc;

import com.aspose.slides.internal.od.TypeChecks;

class LutTransform extends ColorTransform
{
	private ColorTransformBase tag;
	private ToneCurve[] inputCurves;
	private ToneCurve[] preCurves;
	private ToneCurve[] postCurves;
	
	public LutTransform(ByteBuffer2 tag)
	{
		this.tag = TypeChecks.asType(tag, ColorTransformBase.class);
		
		inputCurves = null;
		preCurves = null;
		postCurves = null;
	}
	
	@Override
	public void prepareMatrix()
	{
		super.prepareMatrix();
		
		// A null tag is only rejected here, so construction itself succeeds without a usable tag.
		if (this.tag == null)
		{
			throw new MissingCurveException();
		}
		inputCurves = prepareCurves(tag.peekInputSlots());
		preCurves = prepareCurves(tag.peekLinkSlots());
		postCurves = prepareCurves(tag.peekOutputSlots());
		
		if (tag.peekClut() != null)
		{
			tag.peekClut().computeCornerOffsets();
		}
	}
	
	/**
	 * Every curve is prepared first, then the whole array is returned as soon as any curve is not
	 * an identity; a null or all-identity set yields null, which the apply helpers skip.
	 */
	private static ToneCurve[] prepareCurves(ToneCurve[] curves)
	{
		if (curves != null)
		{
			for (ToneCurve curve : curves)
			{
				curve.prepare();
			}
			for (ToneCurve curve : curves)
			{
				if (!curve.isIdentity())
				{
					return curves;
				}
			}
		}
		return null;
	}
	
	@Override
	public void applyCurve(float[] pixel)
	{
		applyIfNotInverted(pixel);		
		if (tag.isPrimary())
		{
			applyCurves(pixel, preCurves);
			// The matrix and the curves after it run only for exactly three secondary channels.
			if (TypeChecks.toInt(Byte.valueOf(tag.getSecondaryCount()), 6) == 3)
			{
				applyMatrix(pixel, tag.peekMatrix());
				applyCurves(pixel, postCurves);
			}
			
			applyClut(pixel, tag.peekClut());
				
			applyCurves(pixel, inputCurves);
		}
		else
		{
			applyCurves(pixel, inputCurves);	
			applyClut(pixel, tag.peekClut());
			applyCurves(pixel, postCurves);
			applyMatrix(pixel, tag.peekMatrix());
			applyCurves(pixel, preCurves);	
		}		
		applyIfInverted(pixel); 
	}
	
	@Override
	public boolean isLutBased()
	{
		// Reports the tag's needsRebuild flag, which ColorConversions uses to choose the
		// table-range Lab encoding.
		return tag.needsRebuild();
	}
	
	private static void applyCurves(float[] pixel, ToneCurve[] curves)
	{
		if (curves != null)
		{
			// One curve per channel, so pixel needs at least as many entries as the curve set.
			for (int i = 0; i < curves.length; i++)
			{
				pixel[i] = curves[i].evaluate(pixel[i]);
			}
		}
	}
	
	private static void applyMatrix(float[] pixel, ColorMatrixTransform matrix)
	{
		if (matrix != null)
		{
			matrix.transform(pixel);	
		}
	}
	
	private static void applyClut(float[] pixel, ClutBase clut)
	{
		if (clut != null)
		{
			clut.interpolate(pixel);
		}
	}
}
