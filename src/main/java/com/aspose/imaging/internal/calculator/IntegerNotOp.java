/*
 * Pops two operands and pushes the Boolean that NotEqualsOperation returns for them, via
 * ComparisonOperators.compareObject.
 */
package com.aspose.imaging.internal.calculator;

class IntegerNotOp implements Runnable
{
	final ComparisonOperators owner;

	IntegerNotOp(ComparisonOperators owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		ComparisonOperators.access$19400(this.owner, new NotEqualsOperation(this));
	}
}
