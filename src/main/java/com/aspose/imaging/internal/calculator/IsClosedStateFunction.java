/*
 * Predicate over a PsObject that returns true when its mode is 2 or 3, and false for any other
 * mode, such as 0.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.functional.Functions;
import com.aspose.imaging.internal.postscript2.PsObject;

class IsClosedStateFunction extends Functions.OperatorNamesProvider<PsObject, Boolean> {
	final BooleanCheckAltOp owner;

	IsClosedStateFunction(BooleanCheckAltOp outer) {
		super();
		this.owner = outer;
	}

	@Override
	public Boolean apply(PsObject i) {
		return i.getMode() == 3 || i.getMode() == 2;
	}
}
