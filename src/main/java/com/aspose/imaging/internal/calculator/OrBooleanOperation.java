/*
 * Binary function returning the logical OR of two Booleans; unboxing a null argument throws
 * NullPointerException.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.functional.Functions;

class OrBooleanOperation extends Functions.BinaryFunction<Boolean, Boolean, Boolean> {
	final BitwiseOp owner;

	OrBooleanOperation(BitwiseOp outer) {
		super();
		this.owner = outer;
	}

	@Override
	public Boolean apply(Boolean a, Boolean b) {
		return a || b;
	}
}
