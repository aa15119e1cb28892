/*
 * Action that sets each received PsObject's mode to 2, one of the two modes IsClosedStateFunction
 * accepts.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.postscript2.PsObject;

class ModeTwoConsumer extends com.aspose.imaging.internal.conversion.Action<PsObject> {
	final UpdateEntryOp owner;

	ModeTwoConsumer(UpdateEntryOp outer) {
		super();
		this.owner = outer;
	}

	@Override
	public void invoke(PsObject s) {
		s.setMode(2);
	}
}
