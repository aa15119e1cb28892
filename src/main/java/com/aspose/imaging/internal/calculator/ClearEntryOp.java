/*
 * Pops the top operand, applies FalseSetConsumer to it if it is a PsObject, and pushes it back.
 */
package com.aspose.imaging.internal.calculator;

class ClearEntryOp implements Runnable
{
	final StringOperators2 owner;

	ClearEntryOp(StringOperators2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		StringOperators2.access$19300(this.owner, new FalseSetConsumer(this));
	}
}
