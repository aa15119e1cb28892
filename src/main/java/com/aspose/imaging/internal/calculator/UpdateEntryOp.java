/*
 * Pops the top operand, applies ModeTwoConsumer to it if it is a PsObject, and pushes it back.
 */
package com.aspose.imaging.internal.calculator;

class UpdateEntryOp implements Runnable
{
	final StringOperators2 owner;

	UpdateEntryOp(StringOperators2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		StringOperators2.access$19300(this.owner, new ModeTwoConsumer(this));
	}
}
