/*
 * Pushes true when the popped operand is a PsObject whose mode is 3, as tested by
 * ColorTypeThreeTest; otherwise it pushes false.
 */
package com.aspose.imaging.internal.calculator;

class ColorTypeCheckOp implements Runnable
{
	final StringOperators2 owner;

	ColorTypeCheckOp(StringOperators2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		this.owner.getOperandStack().push(StringOperators2.access$19700(this.owner, new ColorTypeThreeTest(this)));
	}
}
