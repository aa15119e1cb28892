/*
 * Pops the top operand, sets mode 1 on it through SetFlagOneOp if it is a PsObject, and pushes it
 * back.
 */
package com.aspose.imaging.internal.calculator;

class ResetFlagOp implements Runnable
{
	final StringOperators2 owner;

	ResetFlagOp(StringOperators2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		StringOperators2.access$19300(this.owner, new SetFlagOneOp(this));
	}
}
