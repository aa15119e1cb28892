/*
 * Unary operator routed through ComparisonOperators.logicBoolean: a Boolean on top gets
 * LogicalNotOperation, any other top is cast to Integer for BitwiseNotOperation.
 */
package com.aspose.imaging.internal.calculator;

class BooleanLogicOp implements Runnable
{
	final ComparisonOperators owner;

	BooleanLogicOp(ComparisonOperators owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		ComparisonOperators.access$19700(this.owner, new LogicalNotOperation(this), new BitwiseNotOperation(this));
	}

}
