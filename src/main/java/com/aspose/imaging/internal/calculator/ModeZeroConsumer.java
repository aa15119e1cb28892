/*
 * Action that sets each received PsObject's mode to 0, a mode for which IsClosedStateFunction
 * returns false.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.postscript2.PsObject;

class ModeZeroConsumer extends com.aspose.imaging.internal.conversion.Action<PsObject> {
	final UpdateEntryAltOp owner;

	ModeZeroConsumer(UpdateEntryAltOp outer) {
		super();
		this.owner = outer;
	}

	@Override
	public void invoke(PsObject s) {
		s.setMode(0);
	}
}
