/*
 * Operator that pops the top operand, tests it with ReadFlagFunction, and pushes the Boolean
 * outcome; a non-PsObject operand yields false.
 */
package com.aspose.imaging.internal.calculator;

class BooleanCheckOp implements Runnable
{
	final StringOperators2 owner;

	BooleanCheckOp(StringOperators2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		this.owner.getOperandStack().push(StringOperators2.access$19700(this.owner, new ReadFlagFunction(this)));
	}
}
