/*
 * Binary function returning the exclusive OR of two Booleans: true only when exactly one is true,
 * so true and true give false.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.functional.Functions;

class XorBooleanOperation extends Functions.BinaryFunction<Boolean, Boolean, Boolean> {
	final BitwiseAltOp owner;

	XorBooleanOperation(BitwiseAltOp outer) {
		super();
		this.owner = outer;
	}

	@Override
	public Boolean apply(Boolean a, Boolean b) {
		return a ^ b;
	}
}
