/*
 * Binary comparison through compareNumeric, using LessOrEqualOperation for numbers and
 * StringLessOrEqualOperation when a PsString is on top.
 */
package com.aspose.imaging.internal.calculator;

class ObjectNotEqualOp implements Runnable
{
	final ComparisonOperators owner;

	ObjectNotEqualOp(ComparisonOperators owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		ComparisonOperators.access$19300(this.owner, new LessOrEqualOperation(this),
				new StringLessOrEqualOperation(this));
	}
}
