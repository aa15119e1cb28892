/*
 * Gives subclasses a 2048-entry table of 16.16 fixed-point products in eight blocks of 256. Each
 * block holds one weight times every byte value, so a conversion needs only three lookups, an add
 * and a shift right by 16.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.runtime.TypeChecks;

public abstract class YCbCrConverterBase extends ColorConverter {
	protected int[] coefficientTable;
	@Override
	protected void setup()
	{
		this.coefficientTable = new int[2048];

		for (int pixelVal = 0; pixelVal <= 255; pixelVal++)
		{
			this.coefficientTable[pixelVal + 0] = toFixed14(0.299) * pixelVal;           //y
			this.coefficientTable[pixelVal + 256] = toFixed14(0.587) * pixelVal;         //y
			// 32768 is half of 1<<16, so adding it makes the final >>16 round to nearest instead
			// of truncating.
			this.coefficientTable[pixelVal + 512] = toFixed14(0.114) * pixelVal + 32768; //y
			this.coefficientTable[pixelVal + 768] = -toFixed14(0.16874) * pixelVal;      //cb
			this.coefficientTable[pixelVal + 1024] = -toFixed14(0.33126) * pixelVal;     //cb +
			// Besides the rounding term, this block adds 128<<16, which lifts the summed result by
			// 128 after the shift.
			this.coefficientTable[pixelVal + 1280] = toFixed14(0.5) * pixelVal + (int)(128 << 16) + 32768 - 1; //cr
			this.coefficientTable[pixelVal + 1536] = -toFixed14(0.41869) * pixelVal;     //cr +
			this.coefficientTable[pixelVal + 1792] = -toFixed14(0.08131) * pixelVal;     //cr +

		}
	}
    /**
     * Scales by 1<<16, which gives 16 fractional bits: 0.5 becomes 32768.
     */
    private static int toFixed14(double value)
    {
    	return TypeChecks.castToInt(value * (1 << 16) + 0.5, 14);
    }
}
