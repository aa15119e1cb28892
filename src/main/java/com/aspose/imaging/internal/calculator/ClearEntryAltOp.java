/*
 * Pops the top operand, applies TrueSetConsumer to it if it is a PsObject, and pushes it back.
 */
package com.aspose.imaging.internal.calculator;

class ClearEntryAltOp implements Runnable
{
	final StringOperators2 owner;

	ClearEntryAltOp(StringOperators2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		StringOperators2.access$19300(this.owner, new TrueSetConsumer(this));
	}
}
