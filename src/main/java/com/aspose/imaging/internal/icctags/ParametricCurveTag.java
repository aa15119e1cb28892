/*
 * Reads a parametric tone curve whose function type selects how many fixed-point parameters
 * follow, 1, 3, 4, 5 or 7 for types 0 to 4. evaluate applies the matching formula to the input
 * clamped to the unit range. Parameters are ordered g, a, b, c, d, e, f in samples[0] to
 * samples[6].
 */
package com.aspose.imaging.internal.icctags;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.icc.IccReader;
import com.aspose.imaging.internal.iccexceptions.ProfileLoadException;
import com.aspose.imaging.internal.iccutils.IccUtils;

class ParametricCurveTag extends ToneCurve
{
	private short functionType;

	@Override
	public void read(IccReader reader) {
		this.type = (int) reader.readUInt32();
		this.checkType();
		this.reserved = reader.readUInt32();
		
		// The unsigned 16-bit value is narrowed to short; types 0 to 4 are unaffected.
		this.functionType = (short) reader.readUInt16();
		reader.readUInt16(); // padding
		
		int typeCount =0;
		
		switch (functionType)
		{
			case 0:
				typeCount = 1;
				break;
			case 1:
				typeCount = 3;
				break;
			case 2:
				typeCount = 4;
				break;
			case 3:
				typeCount = 5;
				break;
			case 4:
				typeCount = 7;
				break;
		}

		// An unknown function type reads no parameters and leaves samples null. evaluate then
		// returns the input and isIdentity returns true without touching samples.
		if (typeCount != 0)			
		{
			samples = reader.readS15Fixed16s(typeCount);
		}
	}
	
	@Override
	public boolean isIdentity() {
		switch (functionType)
		{
			case 0:
				// Only a pure power curve is tested; types 1 to 4 report false whatever their
				// parameters.
				return IccUtils.isUnityGamma(samples[0]);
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
	public float evaluate(float val) {
		float in = IccUtils.clampUnit(val);
		switch (functionType)
		{
    		case 0:
    			//Y=X^g
    			return (float) MathUtils.pow(in, (float) samples[0]);
    		// Example with a = 2 and b = -1: the threshold -b/a is 0.5, so input 0.25 gives 0 and
    		// input 0.75 gives 0.5^g.
    		case 1:
    			//CAS type1
    			//Y=(aX+b)^g | X>=-b/a
    			if (in>=-samples[2]/samples[1])
        			return (float) MathUtils.pow((samples[1]*in + samples[2]), samples[0]);
    			else
        			return 0;
    		case 2:
    			//Y = (aX+b)^g + c | X>=-b/a
    			if (in>=-samples[2]/samples[1])
        			return (float) MathUtils.pow(((double) samples[1]*in + samples[2]), samples[0]) + samples[3];
    			else
        			return samples[3];
    		case 3:
    			//Y = (aX+b)^g | X>=d
    			//Y = cX	   | X< d 
    			if (in >= samples[4])
        			return (float) MathUtils.pow(((double) samples[1]*in + samples[2]), samples[0]);
    			else
        			return samples[3] * in;
    		case 4:
    			//Y = (aX+b)^g + e | X>=d
    			//Y = cX+f	       | X< d 
    			if (in >= samples[4])
        			return (float) MathUtils.pow(((double) samples[1]*in + samples[2]), samples[0]) + samples[5];
    			else
        			return samples[3] * in + samples[6];
    		default:
    			return in;
		}		
	}

	@Override
	protected void checkType() {
		if (this.type != TagType.ParametricCurveType)
		{
			throw new ProfileLoadException();
		}
	}
}
