/*
 * Per-value action that pushes each value onto the operand stack and then executes the stored
 * array, so the array finds that value on top.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.postscript2.PsArray;

class ValueConsumer extends com.aspose.imaging.internal.conversion.Action<Object> {
	final PsArray psArray;
	final ValueOwner owner;

	ValueConsumer(ValueOwner outer, PsArray psArray) {
		super();
		this.owner = outer;
		this.psArray = psArray;
	}

	@Override
	public void invoke(Object v) {
		owner.outer.getOperandStack().pushValue(v);
		owner.outer.getRenderState().execute(psArray);
	}
}
