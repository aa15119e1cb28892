/*
 * Pops a callback array and gives the loop runner's loop method a Runnable that executes that
 * array through the render state.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.postscript2.PsArray;

class FlushTask implements Runnable {
	final ValueDispatchOps outer;

	FlushTask(ValueDispatchOps outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		PsArray psArray = (PsArray) outer.getOperandStack().popObject();
		outer.getRenderState().getLoopRunner().loop(new Runnable() {
			final PsArray array;
			final FlushTask owner;

			{
				// The initializer captures the task and the popped array, so every run of the body
				// executes the same array.
				this.owner = FlushTask.this;
				this.array = psArray;
			}

			@Override
			public void run() {
				owner.outer.getRenderState().execute(array);
			}
		});
	}
}
