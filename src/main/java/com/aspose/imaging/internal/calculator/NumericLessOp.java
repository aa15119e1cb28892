/*
 * Binary comparison through compareNumeric, using GreaterThanOperation for numbers and
 * StringGreaterThanOperation when a PsString is on top.
 */
package com.aspose.imaging.internal.calculator;

class NumericLessOp implements Runnable
{
	final ComparisonOperators owner;

	NumericLessOp(ComparisonOperators owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		ComparisonOperators.access$19300(this.owner, new GreaterThanOperation(this),
				new StringGreaterThanOperation(this));
	}
}
