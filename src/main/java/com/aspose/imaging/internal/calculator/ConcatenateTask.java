/*
 * Pops a procedure array and then a string, and passes the render state's loop runner an iterable
 * built from the string plus a writer holding the stack and procedure.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.stacks.OperandStack;
import com.aspose.imaging.internal.postscript2.PsArray;

class ConcatenateTask implements Runnable {
	final BufferOps outer;

	ConcatenateTask(BufferOps outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		OperandStack operandStack = outer.getOperandStack();
		// The procedure lies above the string, so it must be popped first.
		PsArray psArray = (PsArray) operandStack.popObject();
		String category = operandStack.popString();
		outer.getRenderState().getLoopRunner().forEach(
				new CharSequenceIterable(this, category),
				new ByteCharWriter(this, operandStack, psArray));
	}
}
