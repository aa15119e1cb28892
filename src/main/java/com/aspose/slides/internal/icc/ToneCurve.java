/*
 * Base for one-dimensional tone curves: subclasses supply evaluate and isIdentity, may override
 * prepare, and share the params array. invert finds the input that produces a given output by
 * bisection over 0..1, which assumes evaluate never decreases.
 */
package com.aspose.slides.internal.icc;

import com.aspose.slides.ms.System.MathHelper;

abstract class ToneCurve extends ByteBuffer2
{
	protected float[] params = null;

	public void prepare()
	{			
	}
	
	public abstract float evaluate(float input);	
	
	public float invert(float pcs)
	{
		// Outputs at or beyond the curve's end values map directly to 0 or 1.
		return bisect(pcs, 0.0f, evaluate(0.0f), 1.0f, evaluate(1.0f));
	}
	
	private float bisect(float pcs, float coord1, float pcs1, float coord2, float pcs2)
	{
		if (pcs <= pcs1)
		{
			return coord1;
		}
		if (pcs >= pcs2)
		{
			return coord2;
		}		
		// Stops once the interval is at most 1e-5 wide and returns the nearer endpoint; starting
		// from 0..1 that takes 17 halvings.
		if (coord2 - coord1 <= 1e-5)
		{
			return MathHelper.abs(pcs - pcs1) < MathHelper.abs(pcs2 - pcs) ? coord1 : coord2;
		}
		float mid = (coord1 + coord2) / 2.0f;
		float pcsMid = evaluate(mid);
		if (pcs <= pcsMid)
		{
			return bisect(pcs, coord1, pcs1, mid, pcsMid);
		}
		return bisect(pcs, mid, pcsMid, coord2, pcs2);
	}
	
	public abstract boolean isIdentity();	
	
	public float[] getParams()
	{
		return params;
	}
	
	public void setParams(float[] params)
	{
		// Stores the array itself, so the caller and the curve share it.
		this.params = params;
	}
}
