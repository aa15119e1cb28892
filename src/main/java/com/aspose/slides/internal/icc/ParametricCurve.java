/*
 * Parametric tone curve read from a tag: the function type selects one of five formulas and the
 * number of fixed-point parameters that follow. evaluate clamps its input to 0..1 and applies the
 * selected formula. isIdentity is true only for a pure power near one or an unknown type. Unknown
 * types read no parameters and evaluate as the identity.
 */
package com.aspose.slides.internal.icc;

import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

class ParametricCurve extends ToneCurve
{
	private int reserved;
	private int functionType;
	
	@Override
	public void read(TagReader r)
	{				
		signature = TypeChecks.toInt(r.readUInt32(), 10);
		checkSignature();
		headerReserved = r.readUInt32();

		functionType = r.readUInt16();
		reserved = r.readUInt16();
		
		// Types 0 to 4 take 1, 3, 4, 5 and 7 parameters; any other type leaves params as it was.
		int paramCount = 0;
		switch(functionType)
		{
			case 0:
				paramCount = 1;
				break;
			case 1:
				paramCount = 3;
				break;
			case 2:
				paramCount = 4;
				break;
			case 3:
				paramCount = 5;
				break;
			case 4:
				paramCount = 7;
				break;
		}
		if (TypeChecks.unboxInt(Integer.valueOf(paramCount), 8) != 0)
		{
			params = r.readFixedArray(TypeChecks.toInt(paramCount, 8));
		}
	}
	
	@Override
	protected void checkSignature()
	{					
		if (signature != 1885434465)
		{
			throw new ColorTransformException();
		}
	}
	
	@Override
	public boolean isIdentity()
	{
		switch(functionType)
		{
			case 0:
				// Type 0 is a plain power curve, so an exponent near one leaves values unchanged.
				return IccHelper.isNearOne(params[0]);
			case 1:
			case 2:
			case 3:
			case 4:
				return false;
			default:
				return true;
		}
	}
	
	@Override
	public float evaluate(float x)
	{
		// Out-of-range inputs evaluate as the nearest end; e.g. 1.5 gives the same result as 1.0.
		if (x < 0.0)
		{
			x = 0;
		}
		if (x > 1.0)
		{
			x = 1;
		}
		
		switch (functionType)
		{
			case 0:
				// Example: an exponent of 2.2 maps 0.5 to about 0.2176.
				return (float)MathHelper.pow(x, params[0]);
			// Y = (aX + b) ^ Gamma   | X >= -b/a
			// Y = 0                  | else
			case 1:
				// -b/a is where aX + b reaches zero, so with a positive a the power never gets a
				// negative base.
				if (x >= -params[2] / params[1])
				{
					return (float)MathHelper.pow(params[1] * x + params[2], params[0]);
				}
				else
				{
					return 0;
				}		
			// Y = (aX + b)^Gamma + c | X >= -b/a
			// Y = c                  | else
			case 2:
				if (x >= -params[2] / params[1])
				{
					return (float)MathHelper.pow((double)params[1] * x + params[2], params[0]) + params[3];
				}
				else
				{
					return params[3];
				}
			// Y = (aX + b) ^ Gamma   | X >= d
			// Y = c * X              | else
			case 3:
				// Types 3 and 4 switch on the stored breakpoint d instead of -b/a, with a linear
				// segment below it.
				if (x >= params[4])
				{
					return (float)MathHelper.pow((double)params[1] * x + params[2], params[0]);
				}
				else
				{
					return params[3] * x;
				}
			// Y = (aX + b) ^ Gamma + e | X >= d
			// Y = c*X + f              | else
			case 4:			
				if (x >= params[4])
				{
					return (float)MathHelper.pow((double)params[1] * x + params[2], params[0]) + params[5];
				}
				else
				{
					return params[3] * x + params[6];		
				}
			default:
				return x;
		}
	}
}
