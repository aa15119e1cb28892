/*
 * Holds one block of short coefficients, sized by JpegConstants.BLOCK_SIZE, with indexed get and
 * set.
 */
package com.aspose.imaging.internal.jpeg4;

import com.aspose.imaging.internal.jpegcommon.JpegConstants;

public class CoefficientBlock {
	private short coefficients[] = new short[JpegConstants.BLOCK_SIZE];

	public short[] getCoefficients() {
		return coefficients;
	}
	
	public void setCoefficients(short[] values) {
		// Keeps the caller's array itself, so later changes through either reference are shared,
		// and its length need not match BLOCK_SIZE.
		coefficients = values;
	}

	public short getCoefficient(int i) { return coefficients[i]; }
	public void setCoefficient(int i, short value) { coefficients[i] = value; }
}
