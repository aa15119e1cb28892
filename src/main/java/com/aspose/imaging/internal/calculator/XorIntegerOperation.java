/*
 * Binary function returning the bitwise XOR of two Integers, so 6 and 3 give 5 (110 ^ 011 = 101).
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.functional.Functions;

class XorIntegerOperation extends Functions.BinaryFunction<Integer, Integer, Integer> {
	final BitwiseAltOp owner;

	XorIntegerOperation(BitwiseAltOp outer) {
		super();
		this.owner = outer;
	}

	@Override
	public Integer apply(Integer a, Integer b) {
		return a ^ b;
	}
}
