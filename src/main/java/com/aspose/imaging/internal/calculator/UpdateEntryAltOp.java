/*
 * Pops the top operand, applies ModeZeroConsumer to it if it is a PsObject, and pushes it back.
 */
package com.aspose.imaging.internal.calculator;

class UpdateEntryAltOp implements Runnable
{
	final StringOperators2 owner;

	UpdateEntryAltOp(StringOperators2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		StringOperators2.access$19300(this.owner, new ModeZeroConsumer(this));
	}
}
