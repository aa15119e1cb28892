/*
 * Binary function returning the bitwise OR of two Integers, so 5 and 3 give 7 (101 | 011 = 111).
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.functional.Functions;

class OrIntegerOperation extends Functions.BinaryFunction<Integer, Integer, Integer> {
	final BitwiseOp owner;

	OrIntegerOperation(BitwiseOp outer) {
		super();
		this.owner = outer;
	}

	@Override
	public Integer apply(Integer a, Integer b) {
		return a | b;
	}
}
