/*
 * Binary comparison through compareNumeric, using LessThanOperation for numbers and
 * StringLessThanOperation when a PsString is on top.
 */
package com.aspose.imaging.internal.calculator;

class ObjectEqualOp implements Runnable
{
	final ComparisonOperators owner;

	ObjectEqualOp(ComparisonOperators owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		ComparisonOperators.access$19300(this.owner, new LessThanOperation(this), new StringLessThanOperation(this));
	}
}
