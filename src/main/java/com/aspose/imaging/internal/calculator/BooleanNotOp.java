/*
 * Pops two operands and pushes the Boolean that EqualsOperation returns for them, via
 * ComparisonOperators.compareObject.
 */
package com.aspose.imaging.internal.calculator;

class BooleanNotOp implements Runnable
{
	final ComparisonOperators owner;

	BooleanNotOp(ComparisonOperators owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		ComparisonOperators.access$19400(this.owner, new EqualsOperation(this));
	}
}
