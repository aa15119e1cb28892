/*
 * Action that marks each PsObject it receives as not valid through setValid(false), so later
 * isValid calls return false.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.postscript2.PsObject;

class FalseSetConsumer extends com.aspose.imaging.internal.conversion.Action<PsObject> {
	final ClearEntryOp owner;

	FalseSetConsumer(ClearEntryOp outer) {
		super();
		this.owner = outer;
	}

	@Override
	public void invoke(PsObject t) {
		t.setValid(false);
	}
}
