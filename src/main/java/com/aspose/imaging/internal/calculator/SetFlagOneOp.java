/*
 * Action run by ResetFlagOp: invoke forwards to apply, which stores mode 1 on the object, and
 * applyToTop then pushes that same object back.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.postscript2.PsObject;
import com.aspose.imaging.internal.conversion.Action;

class SetFlagOneOp extends Action<PsObject>
{
	final ResetFlagOp owner;

	SetFlagOneOp(ResetFlagOp owner)
	{
		this.owner = owner;
	}

	@Override
	public void invoke(PsObject t)
	{
		apply(t);
	}

	public void apply(PsObject t)
	{
		t.setMode(1);
	}
}
