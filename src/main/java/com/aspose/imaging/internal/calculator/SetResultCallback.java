package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.internal.postscript2.PsArray;

/**
 * Action that pushes length to stack and pushes array to render state
 */
class SetResultCallback extends Action<java.lang.Integer>
{
	final PsArray array;
	final MoveRangeTask outer;

	/**
	 * Constructor
	 *
	 * @param outer The outer
	 * @param array The array
	 */
	SetResultCallback(final MoveRangeTask outer, final PsArray array)
	{
		this.outer = outer;
		this.array = array;
	}

	/**
	 * Runs the action
	 *
	 * @param length The length
	 */
	@Override
	public void invoke(java.lang.Integer length)
	{
		// The length is pushed before the procedure runs so the procedure can consume it.
		outer.operators.getOperandStack().push(length);
		outer.operators.getRenderState().executeProcedure(array);
	}
}
