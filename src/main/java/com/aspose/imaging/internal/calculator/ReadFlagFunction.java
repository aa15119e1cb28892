/*
 * Predicate that returns a PsObject's isValid() result, the flag that FalseSetConsumer and
 * TrueSetConsumer write through setValid.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.functional.Functions;
import com.aspose.imaging.internal.postscript2.PsObject;

class ReadFlagFunction extends Functions.OperatorNamesProvider<PsObject, Boolean> {
	final BooleanCheckOp owner;

	ReadFlagFunction(BooleanCheckOp outer) {
		super();
		this.owner = outer;
	}

	@Override
	public Boolean apply(PsObject psObject) {
		return psObject.isValid();
	}
}
