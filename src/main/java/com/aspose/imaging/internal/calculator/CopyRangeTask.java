/*
 * Pops a callback array and then a count n, and has the loop runner run forRange from 0 with step
 * 1.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.postscript2.PsArray;

class CopyRangeTask implements Runnable {
	final ValueDispatchOps outer;

	CopyRangeTask(ValueDispatchOps outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		PsArray psArray = (PsArray) outer.getOperandStack().popObject();
		int n = outer.getOperandStack().popInt();
		// For n of 3, forRange gets (0, 3, 1, false, callback).
		outer.getRenderState().getLoopRunner().forRange(0, n, 1, false, new PushArrayCallback(this, psArray));
	}
}
