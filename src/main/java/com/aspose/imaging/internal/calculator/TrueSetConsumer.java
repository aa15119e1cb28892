/*
 * Action that marks each received PsObject valid through setValid(true), the counterpart of
 * FalseSetConsumer.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.postscript2.PsObject;

class TrueSetConsumer extends com.aspose.imaging.internal.conversion.Action<PsObject> {
	final ClearEntryAltOp owner;

	TrueSetConsumer(ClearEntryAltOp outer) {
		super();
		this.owner = outer;
	}

	@Override
	public void invoke(PsObject t) {
		t.setValid(true);
	}
}
