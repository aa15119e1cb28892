/*
 * Operator that pops the top operand, tests it with IsClosedStateFunction through
 * StringOperators2.testBrush, and pushes the Boolean result.
 */
package com.aspose.imaging.internal.calculator;

class BooleanCheckAltOp implements Runnable
{
	final StringOperators2 owner;

	BooleanCheckAltOp(StringOperators2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		this.owner.getOperandStack()
				.push(StringOperators2.access$19700(this.owner, new IsClosedStateFunction(this)));
	}
}
