/*
 * Binary comparison through compareNumeric, using GreaterOrEqualOperation for numbers and
 * StringGreaterOrEqualOperation when a PsString is on top.
 */
package com.aspose.imaging.internal.calculator;

class NumericGreaterOp implements Runnable
{
	final ComparisonOperators owner;

	NumericGreaterOp(ComparisonOperators owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		ComparisonOperators.access$19300(this.owner, new GreaterOrEqualOperation(this),
				new StringGreaterOrEqualOperation(this));
	}
}
