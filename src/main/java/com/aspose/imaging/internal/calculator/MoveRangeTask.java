/*
 * Pops a callback array and then three integers, and runs the loop runner's forRange with them and
 * a callback wrapping the array.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.postscript2.PsArray;

class MoveRangeTask implements Runnable {
	final ValueDispatchOps outer;

	MoveRangeTask(ValueDispatchOps outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		PsArray psArray = (PsArray) outer.getOperandStack().popObject();
		int offset = outer.getOperandStack().popInt();
		int length = outer.getOperandStack().popInt();
		int beginIndex = outer.getOperandStack().popInt();
		// With a stack of 1 2 3 proc, the pops give offset 3, length 2 and beginIndex 1. So
		// forRange receives (1, 3, 2, true, callback).
		outer.getRenderState().getLoopRunner().forRange(beginIndex, offset, length, true, new SetResultCallback(this, psArray));
	}
}
